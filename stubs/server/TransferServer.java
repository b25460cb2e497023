// Stand-in for the works-transfer server behind "upload to a computer" (ui.composition.UploadApi), which cannot
// be had. The computer side shows a QR code whose text is a token (newToken); check_upload answers
// {upload: 0} for a valid token and {upload: 1} for an expired or unknown one; upload takes the multipart parts
// "token" and "files" and stores the files in the given folder. Point the app at it with the system property
// "imgmeta.transfer.url" = url().
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TransferServer {
    private final HttpServer http;
    private final File folder;
    /** token → expiry time (ms) */
    private final Map<String, Long> tokens = new HashMap<>();

    private TransferServer(File folder) throws IOException {
        this.folder = folder;
        folder.mkdirs();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on a free port; uploaded files land in `folder`. */
    public static TransferServer start(File folder) throws IOException {
        return new TransferServer(folder);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public File folder() {
        return folder;
    }

    public void stop() {
        http.stop(0);
    }

    /** A new token valid for `validMillis` (≤ 0: already expired), as the computer's QR code shows it. */
    public synchronized String newToken(long validMillis) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, System.currentTimeMillis() + validMillis);
        return token;
    }

    private synchronized boolean valid(String token) {
        Long expiry = tokens.get(token);
        return expiry != null && System.currentTimeMillis() < expiry;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, Object> entity = new LinkedHashMap<>();
        entity.put("code", 200);
        entity.put("msg", "ok");
        if (path.equals("/check_upload")) {
            Map<String, String> p = new HashMap<>();
            AppServer.parseForm(new String(body, StandardCharsets.UTF_8), p);
            entity.put("result", Map.of("upload", valid(p.getOrDefault("token", "")) ? 0 : 1));
        } else if (path.equals("/upload") && type != null && type.startsWith("multipart/form-data")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9);
            Map<String, byte[]> files = new LinkedHashMap<>();
            String token = null;
            for (Object[] part : parts(body, boundary)) {
                if ("token".equals(part[0])) token = new String((byte[]) part[2], StandardCharsets.UTF_8);
                else if ("files".equals(part[0]) && part[1] != null) files.put(new File((String) part[1]).getName(), (byte[]) part[2]);
            }
            if (token == null || !valid(token)) {
                entity.put("code", 403);
                entity.put("msg", "token expired");
            } else if (files.isEmpty()) {
                entity.put("code", 400);
                entity.put("msg", "no files");
            } else {
                for (Map.Entry<String, byte[]> f : files.entrySet()) {
                    Files.write(new File(folder, f.getKey()).toPath(), f.getValue());
                }
                entity.put("result", Map.of("count", files.size()));
            }
        } else {
            entity.put("code", 404);
            entity.put("msg", "no such path");
        }
        byte[] out = new Gson().toJson(entity).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("\\bfilename=\"([^\"]*)\"");

    /** Each part of a multipart/form-data body as {name, filename or null, content}. */
    private static java.util.List<Object[]> parts(byte[] body, String boundary) {
        java.util.List<Object[]> parts = new java.util.ArrayList<>();
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0);
        while (pos >= 0) {
            pos += delimiter.length - 2;
            if (pos + 2 > body.length || body[pos] == '-') break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
            if (headersEnd < 0) break;
            String headers = new String(body, pos + 2, headersEnd - pos - 2, StandardCharsets.UTF_8);
            int end = indexOf(body, delimiter, headersEnd + 4);
            if (end < 0) break;
            Matcher name = NAME.matcher(headers), filename = FILENAME.matcher(headers);
            parts.add(new Object[]{name.find() ? name.group(1) : null, filename.find() ? filename.group(1) : null,
                    Arrays.copyOfRange(body, headersEnd + 4, end)});
            pos = end + 2;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
