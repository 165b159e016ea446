/*
 * Part of the backend replacement (stands in for the app's server): uploads. /talkmine/fileName_file
 * keeps the file in the state ("files": path -> bytes) and answers its path as a bare quoted JSON
 * string, as the app reads it (the chat and case publishing both upload through it).
 */
package com.evvemex.server;

public class FileApi {

    public static void register(BackendServer s) {
        s.route("/talkmine/fileName_file", FileApi::upload);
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
