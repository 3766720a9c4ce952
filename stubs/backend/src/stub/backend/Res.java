// Stand-in backend for the app's tests and start command: one response (JSON or bytes).
package stub.backend;

import java.util.LinkedHashMap;
import java.util.Map;

final class Res {
    final int status;
    final Object json;
    final byte[] bytes;
    final String type;
    final Map<String, String> headers = new LinkedHashMap<>();

    private Res(int status, Object json, byte[] bytes, String type) {
        this.status = status;
        this.json = json;
        this.bytes = bytes;
        this.type = type;
    }

    static Res ok(Object json) {
        return new Res(200, json, null, "application/json; charset=utf-8");
    }

    static Res status(int status, Object json) {
        return new Res(status, json, null, "application/json; charset=utf-8");
    }

    static Res bytes(byte[] bytes, String type) {
        return new Res(200, null, bytes, type);
    }

    Res header(String name, String value) {
        headers.put(name, value);
        return this;
    }
}
