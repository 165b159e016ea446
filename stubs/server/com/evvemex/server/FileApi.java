/*
 * Part of the backend replacement (stands in for the app's server): uploads. /talkmine/fileName_file
 * keeps the file in the state ("files": path -> bytes) and answers its path as a bare quoted JSON
 * string, as the app reads it (the chat and case publishing both upload through it). Each stored file is
 * served at that path (GET /upload/F….jpg), with a content type from its name. The images that data.json
 * names (/static/…) are the placeholder files in static/ beside this class, one solid colour each.
 */
package com.evvemex.server;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

public class FileApi {

    public static void register(BackendServer s) {
        s.route("/talkmine/fileName_file", FileApi::upload);
        s.routePrefix("/upload/", FileApi::download);
        s.routePrefix("/static/", FileApi::placeholder);
    }

    private static Call.Reply placeholder(Call c) throws IOException {
        try (InputStream in = FileApi.class.getResourceAsStream(c.path().substring(1))) {
            return file(c, in == null ? null : in.readAllBytes());
        }
    }

    private static Call.Reply download(Call c) {
        return file(c, (byte[]) c.server.map("files").get(c.path()));
    }

    /** 请求路径上的文件: 没有则 404, 类型按文件名 */
    private static Call.Reply file(Call c, byte[] data) {
        if (data == null) return new Call.Reply(404, "text/plain;charset=utf-8", "no such file: " + c.path());
        String type = URLConnection.guessContentTypeFromName(c.path());
        return new Call.Reply(200, type == null ? "application/octet-stream" : type, data);
    }

    private static Call.Reply upload(Call c) {
        Call.Part file = c.file("file");
        if (file == null) return c.fail("请选择文件");
        String name = file.filename == null ? "" : file.filename;
        int dot = name.lastIndexOf('.');
        String path = "/upload/" + c.server.newId("F") + (dot < 0 ? "" : name.substring(dot));
        c.server.map("files").put(path, file.data);
        return c.raw(path);
    }
}
