// Stand-in for the app's backend server, which is not available here: its state (users, tokens, OTP codes,
// ponds with their sensor readings, cameras and aerators, notifications, complaints) and the answer to each
// call of Network/ApiService, computed from that state and the request. BackendServer serves it over HTTP.
package backend;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class Backend {
    /** Sensor parameters, in the order the pond list gives them. */
    static final String[] PARAMETERS = {"ph", "temp", "tds", "do", "alkalinity", "hardness", "ammonia"};
    /** A device whose newest reading is older than this is offline. */
    static final long STALE_MINUTES = 60;
    static final long OTP_MINUTES = 10;
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("dd MMM yyyy hh:mm a", Locale.ENGLISH);

    static class User {
        int id;
        String firstName, lastName, phone, email, password, city, fcmToken;
    }

    static class Weather {
        String city, temperature, humidity, description;
    }

    static class Reading {
        long minutesAgo;
        double ph, temp, tds, alkalinity, hardness, ammonia;
        @SerializedName("do")
        double dissolvedOxygen;
        transient LocalDateTime at;

        double value(String parameter) {
            switch (parameter) {
                case "ph": return ph;
                case "temp": return temp;
                case "tds": return tds;
                case "do": return dissolvedOxygen;
                case "alkalinity": return alkalinity;
                case "hardness": return hardness;
                default: return ammonia;
            }
        }
    }

    static class Device {
        String name;
        List<Reading> readings;
    }

    static class Camera {
        String name, brand, serial, ip, url;
    }

    static class Machine {
        int id;
        String name, state;
    }

    static class Pond {
        int id, owner;
        String name, address, comments;
        Map<String, double[]> limits;
        List<Device> devices;
        List<Camera> cameras;
        List<Machine> machines;
    }

    static class Notification {
        int user, daysAgo;
        String pond, time, urgency, color, message, warningMsg, warning, value;
        transient LocalDateTime at;
    }

    public static class Complaint {
        public int user, daysAgo;
        public String title, desc, category, status, image;
        transient LocalDateTime at;
    }

    static class Seed {
        List<User> users;
        List<Weather> weather;
        List<Pond> ponds;
        List<Notification> notifications;
        List<String> complainCategories;
        List<Complaint> complaints;
    }

    /** An answer that is not HTTP 200: a refused token, a missing record. */
    static class HttpError extends RuntimeException {
        final int code;

        HttpError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final Seed state;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<Integer, String> otpPhones = new HashMap<>();
    private final Map<Integer, LocalDateTime> otpTimes = new HashMap<>();
    private final Set<String> verifiedPhones = new HashSet<>();
    private final List<String> log = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    /** Loads the seed data file; the seed's "minutes_ago" and "days_ago" count back from now. */
    public Backend(Path seedFile) throws IOException {
        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
        try (Reader reader = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            state = gson.fromJson(reader, Seed.class);
        }
        LocalDateTime now = LocalDateTime.now();
        for (Pond pond : state.ponds) {
            for (Device device : pond.devices) {
                for (Reading reading : device.readings) {
                    reading.at = now.minusMinutes(reading.minutesAgo);
                }
            }
        }
        for (Notification notification : state.notifications) {
            notification.at = LocalDate.now().minusDays(notification.daysAgo).atTime(LocalTime.parse(notification.time));
        }
        for (Complaint complaint : state.complaints) {
            complaint.at = now.minusDays(complaint.daysAgo);
        }
    }

    /** The server's log: each OTP sent is written here, as an SMS gateway would deliver it. */
    public synchronized List<String> log() {
        return new ArrayList<>(log);
    }

    private void log(String line) {
        log.add(line);
        System.out.println("[backend] " + line);
    }

    // ---- state, as a test reads it ----

    public synchronized String machineState(int machineId) {
        return machine(machineId).state;
    }

    public synchronized List<Complaint> complaints(int userId) {
        return state.complaints.stream().filter(c -> c.user == userId).collect(Collectors.toList());
    }

    // ---- accounts ----

    public synchronized Map<String, Object> login(JsonObject body) {
        User user = userByEmail(text(body, "usr_email"));
        if (user == null) {
            return envelope(404, "No user with this email");
        }
        if (!user.password.equals(text(body, "password"))) {
            return envelope(400, "Wrong password");
        }
        Map<String, Object> reply = envelope(200, "Login successful");
        reply.put("token", newToken(user.id));
        reply.put("user_id", user.id);
        reply.put("user_data", profileData(user));
        return reply;
    }

    /** A valid token gets a new one (the old one stays valid); an unknown token is refused. */
    synchronized Map<String, Object> refreshToken(String token) {
        Integer userId = tokens.get(token);
        if (userId == null) {
            throw new HttpError(400, "Invalid token");
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("token", newToken(userId));
        return reply;
    }

    /** The user whose token the "Bearer <token>" header carries. */
    synchronized User authorize(String header) {
        Integer userId = header != null && header.startsWith("Bearer ") ? tokens.get(header.substring(7)) : null;
        if (userId == null) {
            throw new HttpError(401, "Invalid token");
        }
        return userById(userId);
    }

    synchronized Map<String, Object> existingUser(JsonObject body) {
        return userByEmail(text(body, "email")) != null
                ? envelope(200, "This email is already registered")
                : envelope(404, "No user with this email");
    }

    synchronized Map<String, Object> sendOtp(JsonObject body) {
        String phone = text(body, "phone_number");
        if (phone.isEmpty()) {
            return envelope(400, "Phone number is required");
        }
        return envelope(200, "OTP sent to " + sendOtpTo(phone));
    }

    synchronized Map<String, Object> verifyOtp(JsonObject body) {
        Integer code = body.has("code") && !body.get("code").isJsonNull() ? body.get("code").getAsInt() : null;
        String phone = otpPhones.remove(code);
        LocalDateTime sent = otpTimes.remove(code);
        if (phone == null || sent.plusMinutes(OTP_MINUTES).isBefore(LocalDateTime.now())) {
            return envelope(400, "Invalid OTP");
        }
        verifiedPhones.add(phone);
        Map<String, Object> reply = envelope(200, "OTP verified");
        User user = state.users.stream().filter(u -> u.phone.equals(phone)).findFirst().orElse(null);
        reply.put("user_id", user == null ? null : user.id);
        return reply;
    }

    /** Registers a user whose phone number an OTP has just verified. */
    synchronized Map<String, Object> register(JsonObject body) {
        String phone = text(body, "phone");
        String email = text(body, "usr_email");
        if (!verifiedPhones.contains(phone)) {
            return envelope(403, "Verify the phone number first");
        }
        if (email.isEmpty() || userByEmail(email) != null) {
            return envelope(400, "This email is already registered");
        }
        User user = new User();
        user.id = state.users.stream().mapToInt(u -> u.id).max().orElse(0) + 1;
        user.firstName = text(body, "first_name");
        user.lastName = text(body, "last_name");
        user.phone = phone;
        user.email = email;
        user.password = text(body, "password");
        state.users.add(user);
        verifiedPhones.remove(phone);
        return envelope(200, "Registration successful");
    }

    /** Sends an OTP to the registered phone; the email, when given, must be that user's too. */
    synchronized Map<String, Object> forgotPassword(JsonObject body) {
        String phone = text(body, "phone");
        String email = text(body, "email");
        User user = state.users.stream().filter(u -> u.phone.equals(phone)).findFirst().orElse(null);
        if (user == null) {
            return envelope(404, "No user with this phone number");
        }
        if (!email.isEmpty() && !email.equalsIgnoreCase(user.email)) {
            return envelope(404, "This phone number and email do not match");
        }
        return envelope(200, "OTP sent to " + sendOtpTo(phone));
    }

    /** Sets a new password for a user whose phone an OTP has just verified. */
    synchronized Map<String, Object> resetPassword(JsonObject body) {
        User user = userById(Integer.parseInt(text(body, "user_id")));
        if (user == null || !verifiedPhones.remove(user.phone)) {
            return envelope(403, "Verify the OTP first");
        }
        user.password = text(body, "password");
        return envelope(200, "Password reset, log in with the new password");
    }

    synchronized Map<String, Object> changePassword(User user, JsonObject body) {
        if (!user.password.equals(text(body, "old_password"))) {
            return envelope(400, "The current password is wrong");
        }
        user.password = text(body, "new_password");
        return envelope(200, "Password changed, log in again");
    }

    synchronized Map<String, Object> updateFcmToken(User user, JsonObject body) {
        sameUser(user, text(body, "user_id"));
        user.fcmToken = text(body, "token");
        return envelope(200, "FCM token updated");
    }

    synchronized Map<String, Object> profile(User user, String userId) {
        sameUser(user, userId);
        Map<String, Object> reply = envelope(200, "Profile");
        reply.put("data", profileData(user));
        return reply;
    }

    synchronized Map<String, Object> updateProfile(User user, String userId, JsonObject body) {
        sameUser(user, userId);
        user.firstName = text(body, "first_name");
        user.lastName = text(body, "last_name");
        user.phone = text(body, "phn_cell");
        Map<String, Object> reply = envelope(200, "Profile updated");
        reply.put("data", profileData(user));
        return reply;
    }

    synchronized Map<String, Object> weather(JsonObject body) {
        User user = userById(Integer.parseInt(text(body, "user_id")));
        Weather weather = user == null ? null
                : state.weather.stream().filter(w -> w.city.equals(user.city)).findFirst().orElse(null);
        if (weather == null) {
            throw new HttpError(404, "No weather for this user");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("weather_city", weather.city);
        data.put("weather_humidity", weather.humidity);
        data.put("weather_temperature", weather.temperature);
        data.put("weather_description", weather.description);
        Map<String, Object> reply = envelope(200, "Weather");
        reply.put("data", data);
        return reply;
    }

    // ---- ponds ----

    /** Each of the user's ponds with its newest reading, the level of each value and the device status. */
    synchronized Map<String, Object> ponds(User user, JsonObject body) {
        sameUser(user, text(body, "user_id"));
        List<Map<String, Object>> data = new ArrayList<>();
        for (Pond pond : pondsOf(user)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", pond.id);
            item.put("owner_name", user.firstName + " " + user.lastName);
            item.put("phone", user.phone);
            item.put("comments", pond.comments);
            item.put("name", pond.name);
            item.put("ast_address", pond.address);
            Reading newest = pond.devices.stream().flatMap(d -> d.readings.stream())
                    .max(Comparator.comparing(r -> r.at)).orElse(null);
            String time = newest == null ? "" : DATE_TIME.format(newest.at);
            for (String parameter : PARAMETERS) {
                double[] limit = pond.limits.get(parameter);
                item.put(parameter, newest == null ? "" : number(newest.value(parameter)));
                item.put(parameter + "_time", time);
                item.put(parameter + "_level", newest == null ? "" : level(newest.value(parameter), limit));
                item.put("min_" + parameter, number(limit[0]));
                item.put("max_" + parameter, number(limit[1]));
            }
            item.put("date_time", time);
            item.put("device_status", status(pond, newest, "Sensor Problem"));
            data.add(item);
        }
        return list(200, "Pond list", data);
    }

    /** Each device's readings over the period, oldest first: "daily", "weekly", "monthly", "half-yearly" or "yearly". */
    synchronized Map<String, Object> graph(User user, int pondId, String type) {
        Pond pond = pondOf(user, pondId);
        Map<String, Integer> days = Map.of("daily", 1, "weekly", 7, "monthly", 30, "half-yearly", 182, "yearly", 365);
        if (pond == null || !days.containsKey(type)) {
            throw new HttpError(404, "No such pond or period");
        }
        LocalDateTime from = LocalDateTime.now().minusDays(days.get(type));
        DateTimeFormatter label = DateTimeFormatter.ofPattern(type.equals("daily") ? "hh:mm a" : "dd MMM", Locale.ENGLISH);
        List<Map<String, Object>> data = new ArrayList<>();
        for (Device device : pond.devices) {
            List<Reading> readings = device.readings.stream().filter(r -> !r.at.isBefore(from))
                    .sorted(Comparator.comparing(r -> r.at)).collect(Collectors.toList());
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("device_name", device.name);
            item.put("date_time", readings.isEmpty() ? "" : DATE_TIME.format(readings.get(readings.size() - 1).at));
            Reading newest = device.readings.stream().max(Comparator.comparing(r -> r.at)).orElse(null);
            item.put("status", status(pond, newest, "Problem"));
            item.put("time", readings.stream().map(r -> label.format(r.at)).collect(Collectors.toList()));
            for (String parameter : PARAMETERS) {
                item.put(parameter, readings.stream().map(r -> number(r.value(parameter))).collect(Collectors.toList()));
            }
            data.add(item);
        }
        return list(200, "Readings", data);
    }

    synchronized Map<String, Object> cameras(User user, JsonObject body) {
        sameUser(user, text(body, "user_id"));
        List<Map<String, Object>> data = new ArrayList<>();
        for (Pond pond : pondsOf(user)) {
            List<Map<String, Object>> cameras = new ArrayList<>();
            for (Camera camera : pond.cameras) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("cam_name", camera.name);
                item.put("cam_brand", camera.brand);
                item.put("cam_serial", camera.serial);
                item.put("cam_ip", camera.ip);
                item.put("cam_url", camera.url);
                cameras.add(item);
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", pond.id);
            item.put("ast_name", pond.name);
            item.put("camera_asset", cameras);
            data.add(item);
        }
        return list(200, "Cameras", data);
    }

    synchronized Map<String, Object> machines(User user, JsonObject body) {
        Pond pond = pondOf(user, body.get("asset_id").getAsInt());
        List<Map<String, Object>> machines = new ArrayList<>();
        for (Machine machine : pond == null ? new ArrayList<Machine>() : pond.machines) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("device_id", machine.id);
            item.put("device_name", machine.name);
            item.put("device_state", machine.state);
            machines.add(item);
        }
        Map<String, Object> reply = envelope(pond == null ? 404 : 200, pond == null ? "No such pond" : "Machines");
        reply.put("data", Map.of("device_info", machines));
        return reply;
    }

    /** Switches one of the user's machines "ON" or "OFF". */
    synchronized Map<String, Object> controlMachine(User user, JsonObject body) {
        String command = text(body, "message");
        Machine machine = body.has("device_id") && !body.get("device_id").isJsonNull()
                ? pondsOf(user).stream().flatMap(p -> p.machines.stream())
                        .filter(m -> m.id == body.get("device_id").getAsInt()).findFirst().orElse(null)
                : null;
        if (machine == null) {
            return envelope(404, "No such machine");
        }
        if (!command.equals("ON") && !command.equals("OFF")) {
            return envelope(400, "The command is ON or OFF");
        }
        machine.state = command;
        return envelope(200, machine.name + " is " + command);
    }

    // ---- notifications ----

    synchronized Map<String, Object> notifications(User user, String userId, String which) {
        sameUser(user, userId);
        LocalDate today = LocalDate.now();
        switch (which) {
            case "today":
                return notificationList(user, n -> n.at.toLocalDate().equals(today), "Today");
            case "yesterday":
                return notificationList(user, n -> n.at.toLocalDate().equals(today.minusDays(1)), "Yesterday");
            case "date_wise":
                return notificationList(user, n -> n.at.toLocalDate().isBefore(today.minusDays(1)), "Earlier");
            default:
                return notificationList(user, n -> true, "All notifications");
        }
    }

    /** The notifications from start_date to end_date, both included, given as yyyy-MM-dd. */
    synchronized Map<String, Object> notificationHistory(User user, JsonObject body) {
        sameUser(user, text(body, "user_id"));
        LocalDate start, end;
        try {
            start = LocalDate.parse(text(body, "start_date"));
            end = LocalDate.parse(text(body, "end_date"));
        } catch (RuntimeException e) {
            return list(400, "Pick a start and an end date", new ArrayList<>());
        }
        return notificationList(user, n -> !n.at.toLocalDate().isBefore(start) && !n.at.toLocalDate().isAfter(end),
                "History");
    }

    private Map<String, Object> notificationList(User user, Predicate<Notification> filter, String message) {
        List<Map<String, Object>> data = new ArrayList<>();
        state.notifications.stream().filter(n -> n.user == user.id).filter(filter)
                .sorted(Comparator.comparing((Notification n) -> n.at).reversed()).forEach(n -> {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("not_time", DATE_TIME.format(n.at));
                    item.put("not_urgency", n.urgency);
                    item.put("not_pond", n.pond);
                    item.put("not_message_body", n.message);
                    item.put("not_warning_msg", n.warningMsg);
                    item.put("not_warning", n.warning);
                    item.put("not_value", n.value);
                    item.put("not_color", n.color);
                    data.add(item);
                });
        return list(200, message, data);
    }

    // ---- complaints ----

    synchronized Map<String, Object> complaintCategories(User user) {
        return list(200, "Categories", new ArrayList<>(state.complainCategories));
    }

    /** Keeps a complaint with its fields and the name of its photo; a new complaint is "4", submitted. */
    synchronized Map<String, Object> submitComplaint(User user, Map<String, String> fields, String imageName) {
        sameUser(user, fields.get("user_id"));
        Complaint complaint = new Complaint();
        complaint.user = user.id;
        complaint.title = fields.getOrDefault("complain_title", "");
        complaint.desc = fields.getOrDefault("complain_desc", "");
        complaint.category = fields.getOrDefault("complain_category", "");
        if (complaint.title.isEmpty() || complaint.desc.isEmpty() || !state.complainCategories.contains(complaint.category)) {
            return envelope(400, "Give a title, a description and a category");
        }
        complaint.image = imageName == null ? "" : imageName;
        complaint.status = "4";
        complaint.at = LocalDateTime.now();
        state.complaints.add(complaint);
        return envelope(200, "Complaint submitted");
    }

    synchronized Map<String, Object> complaintList(User user, String userId) {
        sameUser(user, userId);
        List<Map<String, Object>> data = new ArrayList<>();
        state.complaints.stream().filter(c -> c.user == user.id)
                .sorted(Comparator.comparing((Complaint c) -> c.at).reversed()).forEach(c -> {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("complain_title", c.title);
                    item.put("complain_desc", c.desc);
                    item.put("complain_category", c.category);
                    item.put("complain_status", c.status);
                    item.put("complain_img", c.image);
                    item.put("created_at", DATE_TIME.format(c.at));
                    data.add(item);
                });
        return list(200, "Complaints", data);
    }

    // ---- helpers ----

    private String newToken(int userId) {
        // Tokens start with a letter, so no reader takes one for a number.
        StringBuilder token = new StringBuilder("bc");
        for (int i = 0; i < 40; i++) {
            token.append(Character.forDigit(random.nextInt(16), 16));
        }
        tokens.put(token.toString(), userId);
        return token.toString();
    }

    private String sendOtpTo(String phone) {
        int code = 100000 + random.nextInt(900000);
        otpPhones.put(code, phone);
        otpTimes.put(code, LocalDateTime.now());
        log("SMS to " + phone + ": your OTP is " + code);
        return phone;
    }

    private User userByEmail(String email) {
        return state.users.stream().filter(u -> u.email.equalsIgnoreCase(email)).findFirst().orElse(null);
    }

    private User userById(int id) {
        return state.users.stream().filter(u -> u.id == id).findFirst().orElse(null);
    }

    /** A user reads and changes only their own data. */
    private static void sameUser(User user, String userId) {
        if (!String.valueOf(user.id).equals(userId)) {
            throw new HttpError(403, "Not this user's data");
        }
    }

    private List<Pond> pondsOf(User user) {
        return state.ponds.stream().filter(p -> p.owner == user.id).collect(Collectors.toList());
    }

    private Pond pondOf(User user, int pondId) {
        return pondsOf(user).stream().filter(p -> p.id == pondId).findFirst().orElse(null);
    }

    private Machine machine(int machineId) {
        return state.ponds.stream().flatMap(p -> p.machines.stream()).filter(m -> m.id == machineId).findFirst().orElseThrow();
    }

    /** Offline when the newest reading is stale, a problem when a value is out of its limits, else online. */
    private static String status(Pond pond, Reading newest, String problem) {
        if (newest == null || newest.at.isBefore(LocalDateTime.now().minusMinutes(STALE_MINUTES))) {
            return "Offline";
        }
        for (String parameter : PARAMETERS) {
            if (!level(newest.value(parameter), pond.limits.get(parameter)).equals("Normal")) {
                return problem;
            }
        }
        return "Online";
    }

    private static String level(double value, double[] limit) {
        return value > limit[1] ? "High" : value < limit[0] ? "Low" : "Normal";
    }

    private static String number(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    private static Map<String, Object> profileData(User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("first_name", user.firstName);
        data.put("last_name", user.lastName);
        data.put("user_phone", Map.of("phn_cell", user.phone));
        return data;
    }

    private static String text(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "";
    }

    static Map<String, Object> envelope(int statusCode, String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", statusCode == 200 ? "true" : "false");
        reply.put("status code", statusCode);
        reply.put("message", message);
        return reply;
    }

    private static Map<String, Object> list(int statusCode, String message, List<?> data) {
        Map<String, Object> reply = envelope(statusCode, message);
        reply.put("data", data);
        return reply;
    }
}
