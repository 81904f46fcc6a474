package sdkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the SDK's server, which cannot be had: a small HTTP server on 127.0.0.1 at a free
 * port, for tests and the example. Point the SDK at host() through its settings. It takes form
 * POSTs and answers {"code":..,"message":..,"data":{..}}:
 * - /game/sdk/pay/order/query (order_no) and /game/sdk/pay/submit (order_no, cp_user_id): code 0
 *   PAID once a test has called markPaid for the order, else code 1 UNPAID. It takes no payment.
 * - /game/sdk/real_name/verify (name, id_number): code 0 with data.adult for an 18-character ID
 *   number whose check digit and birth date hold, else code 2.
 */
public class SdkServer implements HttpHandler {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_DIGITS = "10X98765432";

    private final HttpServer server;
    private final Set<String> paidOrders = ConcurrentHashMap.newKeySet();

    private SdkServer(HttpServer server) {
        this.server = server;
    }

    public static SdkServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        SdkServer sdkServer = new SdkServer(http);
        http.createContext("/game/sdk/", sdkServer);
        http.start();
        return sdkServer;
    }

    public String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void markPaid(String orderNo) {
        paidOrders.add(orderNo);
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        Scanner scanner = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("&");
        while (scanner.hasNext()) {
            String[] pair = scanner.next().split("=", 2);
            form.put(URLDecoder.decode(pair[0], "UTF-8"), pair.length > 1 ? URLDecoder.decode(pair[1], "UTF-8") : "");
        }
        String path = exchange.getRequestURI().getPath();
        JSONObject answer = new JSONObject();
        try {
            if (path.equals("/game/sdk/pay/order/query") || path.equals("/game/sdk/pay/submit")) {
                boolean paid = paidOrders.contains(form.get("order_no"));
                answer.put("code", paid ? 0 : 1).put("message", paid ? "PAID" : "UNPAID");
            } else if (path.equals("/game/sdk/real_name/verify")) {
                LocalDate birth = birthDate(form.get("id_number"));
                if (birth == null) {
                    answer.put("code", 2).put("message", "身份证号码无效");
                } else {
                    boolean adult = Period.between(birth, LocalDate.now()).getYears() >= 18;
                    answer.put("code", 0).put("message", "OK").put("data", new JSONObject().put("adult", adult));
                }
            } else {
                answer.put("code", 404).put("message", "no such path: " + path);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /**
     * The birth date of a valid ID number: 17 digits, then the check digit of their weighted sum
     * (mod 11), with the date in digits 7 to 14; null when any of that fails.
     */
    static LocalDate birthDate(String idNumber) {
        if (idNumber == null || !idNumber.matches("\\d{17}[\\dX]")) {
            return null;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idNumber.charAt(i) - '0') * WEIGHTS[i];
        }
        if (CHECK_DIGITS.charAt(sum % 11) != idNumber.charAt(17)) {
            return null;
        }
        try {
            LocalDate birth = LocalDate.parse(idNumber.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            return birth.isAfter(LocalDate.now()) ? null : birth;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
