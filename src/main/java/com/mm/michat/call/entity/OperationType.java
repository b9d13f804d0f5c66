/*
 * Enumerates call-screen actions such as speaker, mute, hang-up, accept and matching steps;
 * ordinals follow declaration order.
 */
package com.mm.michat.call.entity;

public enum OperationType{
    LoudSpeaker,
    Beauty,
    Muted,
    Packup,
    Hangup,
    Reject,
    ChangeCamera,
    Accept,
    QuickReply,
    SendGift,
    CloseCamear,
    Follow,
    FinishInvite,
    BeginMatching,
    FinishMatching,
    BackMatching,
    AcceptMatching,
    RejectMatching,
    ShowRule;
}
