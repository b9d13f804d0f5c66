/*
 * Pulls the out_trade_no value out of an '&'-separated result string whose values are wrapped in
 * double quotes, and exposes it through getResult.
 */
package unnamed;

import android.text.TextUtils;

public class AlipayResultParser {
    private String out_trade_no;

    public AlipayResultParser(String result) {
        // Null or empty input leaves out_trade_no null, and getResult then returns null.
        if (TextUtils.isEmpty(result)) return;

        String[] resultParams = result.split("&");

        for (String resultParam : resultParams) {
            if (resultParam.startsWith("out_trade_no")) {
                // If several entries start with out_trade_no, the last one wins.
                out_trade_no = extractValue(resultParam, "out_trade_no");
            }
        }
    }

    private String extractValue(String source, String attributeKey) {
        String tmpKey = attributeKey + "=\"";
        // Takes the text after `key="` up to the last quote in the entry; for example
        // out_trade_no="A1" gives A1.
        return source.substring(source.indexOf(tmpKey) + tmpKey.length(), source.lastIndexOf("\""));
    }

    public String getResult() {
        return out_trade_no;
    }
}
