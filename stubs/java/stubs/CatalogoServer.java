/*
 * Answers on the loopback address from one JSON file, where each API path picks a section and
 * filters it by one query parameter. Products are also matched, ignoring case, on ProdId or
 * ProdNombre. Rows go back wrapped under "list". An image path gets a generated 64-pixel PNG only
 * if some row names that file; anything else gets a 404. With port 0, the free port is read back
 * with getPort.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the catalogue web server, which cannot be had here. It answers the app's API and
 * image requests from a JSON data file, filtering the rows for real by the query parameters. The app
 * keeps its own URLs: the JVM's proxy settings (http.proxyHost/http.proxyPort) send them here.
 * Run alone: java stubs.CatalogoServer PORT DATA_FILE
 */
public class CatalogoServer {
    private final JsonObject data;
    private final HttpServer server;

    public CatalogoServer(int port, String dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::responder);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void responder(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        Map<String, String> query = parametros(uri.getRawQuery());
        String path = uri.getPath();
        String api = "/catalogo/api/";
        byte[] body = null;
        String type = "application/json; charset=utf-8";
        if (path.startsWith(api)) {
            String recurso = path.substring(api.length());
            if (recurso.equals("paisapi")) {
                body = lista(filtrar("paises", "PaisId", "", null, null));
            } else if (recurso.equals("categoriasapi")) {
                body = lista(filtrar("categorias", "PaisId", query.get("pais"), null, null));
            } else if (recurso.equals("contactoapi")) {
                body = lista(filtrar("contactos", "PaisId", query.get("pais"), null, null));
            } else if (recurso.equals("productosapi")) {
                body = lista(filtrar("productos", "CatId", query.get("catid"), new String[]{"ProdId", "ProdNombre"}, query.get("prodid")));
            } else if (recurso.equals("ProductosCaractApi")) {
                body = lista(filtrar("caracteristicas", "ProdId", query.get("prodid"), null, null));
            }
        } else {
            String[][] carpetas = {{"/Catalogo/Categorias/", "categorias", "CatImagen"},
                    {"/Catalogo/Banderas/", "paises", "PaisImagen"}, {"/catalogo/SATA/", "productos", "ProdImagen"}};
            for (String[] carpeta : carpetas) {
                String nombre = path.startsWith(carpeta[0]) ? path.substring(carpeta[0].length()) : null;
                if (nombre != null && !filtrar(carpeta[1], carpeta[2], nombre, null, null).isEmpty()) {
                    body = imagen(nombre);
                    type = "image/png";
                }
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /** Rows of a section whose field equals the value, and (when text is given) one of whose fields contains it. */
    private JsonArray filtrar(String seccion, String campo, String valor, String[] campos, String texto) {
        JsonArray resultado = new JsonArray();
        for (JsonElement fila : data.getAsJsonArray(seccion)) {
            JsonObject obj = fila.getAsJsonObject();
            boolean ok = valor == null || valor.isEmpty() || valor.equals(obj.get(campo).getAsString());
            if (ok && campos != null && texto != null && !texto.isEmpty()) {
                ok = false;
                for (String c : campos) {
                    ok |= obj.get(c).getAsString().toLowerCase(Locale.ROOT).contains(texto.toLowerCase(Locale.ROOT));
                }
            }
            if (ok) {
                resultado.add(obj);
            }
        }
        return resultado;
    }

    private static byte[] lista(JsonArray filas) {
        JsonObject respuesta = new JsonObject();
        respuesta.add("list", filas);
        return respuesta.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** A plain solid-colour square whose colour comes from the name. */
    private static byte[] imagen(String nombre) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int color = (nombre.hashCode() & 0x7f7f7f) + 0x404040;
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                img.setRGB(x, y, color);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static Map<String, String> parametros(String rawQuery) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (rawQuery != null) {
            for (String par : rawQuery.split("&")) {
                int i = par.indexOf('=');
                String clave = URLDecoder.decode(i < 0 ? par : par.substring(0, i), "UTF-8");
                map.put(clave, i < 0 ? "" : URLDecoder.decode(par.substring(i + 1), "UTF-8"));
            }
        }
        return map;
    }

    public static void main(String[] args) throws IOException {
        CatalogoServer server = new CatalogoServer(Integer.parseInt(args[0]), args[1]);
        System.out.println("Catalogue stand-in listening on 127.0.0.1:" + server.getPort());
    }
}
