package server;

import com.example.fanyu.Constants;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in server: uploaded pictures. UPLOAD_PIC keeps each file of the form and answers its id
 * and the address where this server then serves it (upload/&lt;id&gt;).
 */
class Uploads {
    static void register(ApiServer server) {
        Map<String, byte[]> files = new ConcurrentHashMap<>();
        server.on(Constants.UPLOAD_PIC, request -> {
            server.user(request);
            JsonArray uploaded = new JsonArray();
            for (byte[] content : request.files.values()) {
                String id = String.valueOf(files.size() + 1);
                files.put(id, content);
                JsonObject file = new JsonObject();
                file.addProperty("id", Integer.parseInt(id));
                file.addProperty("path", server.url() + "upload/" + id);
                uploaded.add(file);
            }
            if (uploaded.size() == 0) {
                throw new ApiServer.ApiError(0, "请选择图片");
            }
            return uploaded;
        });
        server.http.createContext("/upload/", exchange -> {
            byte[] content = files.get(exchange.getRequestURI().getPath().substring("/upload/".length()));
            exchange.sendResponseHeaders(content == null ? 404 : 200, content == null ? -1 : content.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (content != null) {
                    out.write(content);
                }
            }
        });
    }
}
