/*
 * Extracts resultStatus and result from the raw payment result string by scanning it with one
 * regular expression. All other keys, and any text that does not fit the key={value} shape, are
 * skipped. If a key appears more than once, the last match wins.
 */
package com.taldera.zhiyuan.client.model.pay;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Splits the string PayTask.pay returns, resultStatus={..};memo={..};result={..}, into its parts.
 * memo is not kept; a part that is absent stays null.
 */
public class PayResult {
    /**
     * key={value}, where the value runs up to the "}" that ends the string or is followed by the
     * next ";key={". The result part holds the signed order string, which has quotes and "&" in it.
     */
    private static final Pattern PART = Pattern.compile("(\\w+)=\\{(.*?)\\}(?=;\\w+=\\{|$)", Pattern.DOTALL);

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        // A null input leaves both parts null instead of throwing.
        if (rawResult == null) {
            return;
        }
        Matcher matcher = PART.matcher(rawResult);
        // Example: for resultStatus={x};memo={};result={a&b}, the first match gives x, the empty
        // memo is skipped, and result becomes a&b. DOTALL lets a value span line breaks.
        while (matcher.find()) {
            String key = matcher.group(1);
            String value = matcher.group(2);
            if ("resultStatus".equals(key)) {
                resultStatus = value;
            } else if ("result".equals(key)) {
                result = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
