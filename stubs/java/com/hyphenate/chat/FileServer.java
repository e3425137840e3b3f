// Stand-in for the Easemob IM SDK (io.hyphenate:hyphenate-chat 3.9.2), which is served but cannot run on the JVM: EMClient and the
// message bodies load Android native libraries (UnsatisfiedLinkError).
// The IM server's file store, to which EMChatManager sends the files of image, voice and video messages: each file is kept (in
// memory, for this run) under a name of its own and served by HTTP GET on this machine's loopback at a free port, so the URL a
// message body gets fetches it back. A name not kept answers 404.
package com.hyphenate.chat;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class FileServer {
    private static FileServer instance;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final ServerSocket socket;

    private FileServer() throws IOException {
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::serve, "im-file-server");
        thread.setDaemon(true);
        thread.start();
    }

    static synchronized FileServer get() throws IOException {
        if (instance == null) {
            instance = new FileServer();
        }
        return instance;
    }

    /** Keeps a copy of the file and returns the URL it is served at. */
    String put(String path) throws IOException {
        String name = UUID.randomUUID().toString();
        files.put(name, Files.readAllBytes(new File(path).toPath()));
        return "http://localhost:" + socket.getLocalPort() + "/" + name;
    }

    private void serve() {
        while (true) {
            try (Socket client = socket.accept()) {
                client.setSoTimeout(10_000);
                BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
                String[] request = String.valueOf(in.readLine()).split(" ");
                for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine()) {
                    // the headers ask nothing this store answers
                }
                byte[] file = request.length > 1 && request[0].equals("GET") ? files.get(request[1].substring(1)) : null;
                OutputStream out = client.getOutputStream();
                out.write(("HTTP/1.1 " + (file != null ? "200 OK" : "404 Not Found") + "\r\nContent-Length: "
                        + (file != null ? file.length : 0) + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                if (file != null) {
                    out.write(file);
                }
                out.flush();
            } catch (IOException e) {
                // that request is lost; the next one is served
            }
        }
    }
}
