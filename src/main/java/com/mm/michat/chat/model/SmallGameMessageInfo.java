package com.mm.michat.chat.model;

public class SmallGameMessageInfo {
    private String gameType;
    private String gameResult;

    public SmallGameMessageInfo() {
    }

    public String getGameType() {
        return gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public String getGameResult() {
        return gameResult;
    }

    public void setGameResult(String gameResult) {
        this.gameResult = gameResult;
    }

}
