// Stand-in backend for the app's tests and start command: an error reply thrown from a handler.
package stub.backend;

import java.util.LinkedHashMap;
import java.util.Map;

final class Fail extends RuntimeException {
    private static final long serialVersionUID = 1L;
    final int status;
    final Object json;

    Fail(int status, Object json) {
        super(null, null, false, false);
        this.status = status;
        this.json = json;
    }

    /** {"error": text} with the given status. */
    static Fail error(int status, String text) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("error", text);
        return new Fail(status, m);
    }
}
