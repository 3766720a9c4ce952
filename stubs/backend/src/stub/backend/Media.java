// Stand-in backend for the app's tests and start command: placeholder images, sound and pages.
package stub.backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Placeholder media made in code, so no binary files are shipped. The colour or pitch follows the
 * file name, so every picture of the data looks different but stays the same between requests.
 */
final class Media {
    private Media() {
    }

    /** A PNG for files/img/NAME.png: -lg/-md/-sm pick the size, frame-* has a transparent middle. */
    static byte[] png(String name) {
        int w = 640, h = 480;
        if (name.endsWith("-lg")) { w = 1200; h = 900; }
        else if (name.endsWith("-sm")) { w = 320; h = 240; }
        else if (name.startsWith("user-")) { w = 240; h = 240; }
        boolean frame = name.startsWith("frame");
        if (frame) { w = 800; h = 800; }
        int hash = name.hashCode();
        int r = 70 + (hash & 0x7f), g = 70 + ((hash >> 8) & 0x7f), b = 70 + ((hash >> 16) & 0x7f);
        byte[] raw = new byte[h * (1 + w * 4)];
        int p = 0;
        for (int y = 0; y < h; y++) {
            raw[p++] = 0;
            for (int x = 0; x < w; x++) {
                boolean stripe = ((x + y) / 40) % 2 == 0;
                int shade = 100 - 40 * y / h + (stripe ? 12 : 0);
                int a = 255;
                if (frame) {
                    int edge = Math.min(Math.min(x, y), Math.min(w - 1 - x, h - 1 - y));
                    if (edge >= 48) a = 0;
                }
                raw[p++] = (byte) Math.min(255, r * shade / 100);
                raw[p++] = (byte) Math.min(255, g * shade / 100);
                raw[p++] = (byte) Math.min(255, b * shade / 100);
                raw[p++] = (byte) a;
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] ihdr = new byte[13];
        putInt(ihdr, 0, w);
        putInt(ihdr, 4, h);
        ihdr[8] = 8;
        ihdr[9] = 6;
        chunk(out, "IHDR", ihdr);
        Deflater d = new Deflater(Deflater.BEST_SPEED);
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[65536];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        d.end();
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    /** A three-second mono WAV tone for files/audio/NAME.wav; the pitch follows the name. */
    static byte[] wav(String name) {
        int rate = 8000, n = rate * 3;
        double freq = 220 + Math.abs(name.hashCode() % 440);
        byte[] out = new byte[44 + n * 2];
        System.arraycopy("RIFF".getBytes(StandardCharsets.US_ASCII), 0, out, 0, 4);
        putIntLe(out, 4, 36 + n * 2);
        System.arraycopy("WAVEfmt ".getBytes(StandardCharsets.US_ASCII), 0, out, 8, 8);
        putIntLe(out, 16, 16);
        out[20] = 1;
        out[22] = 1;
        putIntLe(out, 24, rate);
        putIntLe(out, 28, rate * 2);
        out[32] = 2;
        out[34] = 16;
        System.arraycopy("data".getBytes(StandardCharsets.US_ASCII), 0, out, 36, 4);
        putIntLe(out, 40, n * 2);
        for (int k = 0; k < n; k++) {
            double env = Math.min(1.0, Math.min(k, n - k) / 800.0);
            int v = (int) (Math.sin(2 * Math.PI * freq * k / rate) * 8000 * env);
            out[44 + k * 2] = (byte) v;
            out[45 + k * 2] = (byte) (v >> 8);
        }
        return out;
    }

    /** A small HTML page for files/page/NAME.html (shared links, banner link, film player page). */
    static byte[] page(String name) {
        String html = "<!DOCTYPE html><html lang=\"ru\"><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>ПОБЕДА80</title></head>"
                + "<body style=\"background:#111;color:#eee;font-family:sans-serif;text-align:center\">"
                + "<h1>ПОБЕДА80</h1><p>Страница-заглушка: " + name.replaceAll("[^\\w.-]", "") + "</p>"
                + "</body></html>";
        return html.getBytes(StandardCharsets.UTF_8);
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] len = new byte[4];
        putInt(len, 0, data.length);
        out.writeBytes(len);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        byte[] c = new byte[4];
        putInt(c, 0, (int) crc.getValue());
        out.writeBytes(c);
    }

    private static void putInt(byte[] a, int at, int v) {
        a[at] = (byte) (v >>> 24);
        a[at + 1] = (byte) (v >>> 16);
        a[at + 2] = (byte) (v >>> 8);
        a[at + 3] = (byte) v;
    }

    private static void putIntLe(byte[] a, int at, int v) {
        a[at] = (byte) v;
        a[at + 1] = (byte) (v >>> 8);
        a[at + 2] = (byte) (v >>> 16);
        a[at + 3] = (byte) (v >>> 24);
    }
}
