// Stand-in backend for the app's tests and start command: one parsed request.
package stub.backend;

import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Path (without the /api/ prefix and without trailing slash), query, headers and body fields.
 * The body is read the same way whatever Content-Type the client set: multipart when a boundary
 * is found, JSON when it starts with '{', else url-encoded form. JSON values become strings.
 */
final class Req {
    final String method;
    final String path;
    final Map<String, String> query;
    final Headers headers;
    final Map<String, String> fields = new LinkedHashMap<>();
    final List<Upload> uploads = new ArrayList<>();

    static final class Upload {
        final String field;
        final String filename;
        final String type;
        final byte[] data;

        Upload(String field, String filename, String type, byte[] data) {
            this.field = field;
            this.filename = filename;
            this.type = type;
            this.data = data;
        }
    }

    Req(String method, String path, String rawQuery, Headers headers, byte[] body) {
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.query = form(rawQuery == null ? "" : rawQuery);
        parseBody(body);
    }

    String q(String name) {
        return query.get(name);
    }

    int qInt(String name, int def) {
        try {
            return Integer.parseInt(query.getOrDefault(name, "").trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A body field, or "" when it is missing. */
    String f(String name) {
        String v = fields.get(name);
        return v == null ? "" : v;
    }

    /** The first of the names that is present in the body. */
    String f(String name, String other) {
        return fields.containsKey(name) ? f(name) : f(other);
    }

    /** The token of "Authorization: Bearer X"; null without header, "" for a bare "Bearer". */
    String bearer() {
        for (String v : headers.getOrDefault("Authorization", List.of())) {
            String t = v.trim();
            if (t.regionMatches(true, 0, "Bearer", 0, 6)) return t.substring(6).trim();
        }
        return null;
    }

    Upload upload(String field) {
        for (Upload u : uploads) if (u.field.equals(field)) return u;
        return null;
    }

    private static Map<String, String> form(String text) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private void parseBody(byte[] body) {
        if (body.length == 0) return;
        String boundary = null;
        for (String ct : headers.getOrDefault("Content-Type", List.of())) {
            int at = ct.indexOf("boundary=");
            if (at >= 0) boundary = ct.substring(at + 9).split(";")[0].replace("\"", "").trim();
        }
        if (boundary == null && body.length > 2 && body[0] == '-' && body[1] == '-') {
            int eol = indexOf(body, "\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
            if (eol > 2) boundary = new String(body, 2, eol - 2, StandardCharsets.ISO_8859_1);
        }
        if (boundary != null) {
            multipart(body, boundary);
            return;
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            Object o = Json.parse(text);
            if (o instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                    Object v = e.getValue();
                    fields.put((String) e.getKey(), v == null ? null : String.valueOf(v));
                }
            }
        } else {
            fields.putAll(form(text));
        }
    }

    private void multipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2;
            byte[] data = new byte[Math.max(0, dataEnd - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, data, 0, data.length);
            String name = null, filename = null, type = "application/octet-stream";
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    String n = param(line, "name");
                    if (n != null) name = n;
                    String fn = param(line, "filename");
                    if (fn != null) filename = fn;
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring(13).trim();
                }
            }
            if (name != null) {
                if (filename != null) uploads.add(new Upload(name, filename, type, data));
                else fields.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String param(String line, String key) {
        for (String part : line.split("[;,]")) {
            String p = part.trim();
            int colon = p.indexOf(':');
            if (colon >= 0 && p.regionMatches(true, 0, "content-disposition", 0, colon)) p = p.substring(colon + 1).trim();
            if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
