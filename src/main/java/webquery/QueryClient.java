/*
 * Sends a named function call as an HTTP GET query to a fixed base URL and parses the reply as
 * form-encoded key-value pairs. request builds the query from the caller's table and reads the
 * whole response. It then splits the response on "&" and runs each pair through decode before
 * storing it. query is an alias for request. Any exception inside the try is printed, and the
 * returned table keeps whatever pairs were parsed up to that point.
 */
package webquery;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class QueryClient {

    private URL baseUrl;
    private int bufferSize;

    public QueryClient(URL url, int bufferSize) {
        baseUrl = url;
        this.bufferSize = bufferSize;
    }

    public QueryClient(URL url) {
        this(url, 1024);
    }

    public final Hashtable request(String name, Hashtable params) {
        // Writes into the caller's table, so the "function" entry stays there afterwards and
        // replaces any existing one.
        params.put("function", name);
        String query = "";
        int index = 0;
        Enumeration en = params.keys();
        while (en.hasMoreElements()) {
            if (index > 0) {
                query = query + "&";
            }
            String paramname = (String) en.nextElement();
            // Every value must be a String, or the cast throws before the try below. The
            // one-argument URLEncoder.encode uses the platform default charset. Parameter order
            // follows Hashtable enumeration and is not fixed.
            query = query + URLEncoder.encode(paramname) + "=" + URLEncoder.encode((String) params.get(paramname));
            index++;
        }
        Hashtable result = new Hashtable();
        try {
            URL url = new URL(baseUrl.toString() + "?" + query);
            InputStream in = url.openStream();
            BufferedReader r = new BufferedReader(new InputStreamReader(in));
            String line;
            StringBuffer s = new StringBuffer();
            // Lines are joined without separators, so line breaks in the reply vanish before
            // splitting.
            while ((line = r.readLine()) != null) {
                s.append(line);
            }
            String response = s.toString();
            StringTokenizer st = new StringTokenizer(response, "&");
            String paramvalue;
            while (st.hasMoreTokens()) {
                // Decoding happens before the split at the first "=", so any later "=" characters
                // stay in the value. A token with no "=" makes substring throw, which ends parsing
                // through the catch.
                paramvalue = decode(st.nextToken(), "ISO-8859-1");
                result.put(paramvalue.substring(0, paramvalue.indexOf('=')), paramvalue.substring(paramvalue.indexOf('=') + 1));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    public final Hashtable query(String function, Hashtable params) {
        return request(function, params);
    }

    /**
     * Decodes text with support for '%' and '+'.
     *
     * @param enc encoding type
     */
    public final String decode(String text, String enc) throws UnsupportedEncodingException {
        boolean needToChange = false;
        int numChars = text.length();
        StringBuffer sb = new StringBuffer();
        if (enc.length() == 0) {
            throw new UnsupportedEncodingException("Decoder: empty string enc parameter");
        }
        char c;
        byte[] bytes = null;
        int i = 0;
        while (i < numChars) {
            c = text.charAt(i);
            switch (c) {
                case '+':
                    sb.append(' ');
                    i++;
                    needToChange = true;
                    break;
                case '%':
                    try {
                        // Sized for the most escapes the rest of the text could hold. Consecutive
                        // %XX runs are gathered so that multi-byte characters decode together in
                        // enc.
                        bytes = new byte[(numChars - i) / 3];
                        int pos = 0;
                        while (((i + 2) < numChars) && (c == '%')) {
                            bytes[pos++] = (byte) Integer.parseInt(text.substring(i + 1, i + 3), 16);
                            i += 3;
                            if (i < numChars) {
                                c = text.charAt(i);
                            }
                        }
                        // Reached when a "%" has fewer than two characters after it, as in "ab%4",
                        // which throws.
                        if ((i < numChars) && (c == '%')) {
                            throw new IllegalArgumentException("Decoder: Incomplete trailing escape (%) pattern");
                        }
                        sb.append(new String(bytes, 0, pos, enc));
                    } catch (NumberFormatException e) {
                        throw new IllegalArgumentException("Decoder: Illegal hex characters in escape (%) pattern - " + e.getMessage());
                    }
                    needToChange = true;
                    break;
                default:
                    sb.append(c);
                    i++;
                    break;
            }
        }
        // Returns the input itself when it held no "+" or "%".
        return (needToChange ? sb.toString() : text);
    }

}
