// Stand-in for the SMS gateway of the app's server: a code is printed to stdout and kept in an outbox that
// tests may read. A code holds for five minutes, for the phone and purpose (type) it was sent for; the call
// it was sent for spends it (checkPhoneCode only looks), and a new code replaces the earlier one.
package backend;

import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class Sms {

    static final long LIFE = 5 * 60 * 1000;

    public static class Message {
        public final String phone;
        public final String type;
        public final String code;
        final long sent = System.currentTimeMillis();
        boolean used;

        Message(String phone, String type, String code) {
            this.phone = phone;
            this.type = type;
            this.code = code;
        }
    }

    public final List<Message> outbox = new CopyOnWriteArrayList<>();
    private final Random random = new Random();

    void send(String phone, String type) {
        for (Message m : outbox) {
            if (m.phone.equals(phone) && m.type.equals(type)) m.used = true;
        }
        Message message = new Message(phone, type, String.format("%06d", random.nextInt(1000000)));
        outbox.add(message);
        System.out.println("[短信] " + phone + " 验证码 " + message.code + " (类型 " + type + ")");
    }

    /** The last code sent to a phone, for tests. */
    public String lastCode(String phone) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (outbox.get(i).phone.equals(phone)) return outbox.get(i).code;
        }
        return null;
    }

    /** Whether the code is live for the phone; type null takes any purpose. */
    boolean check(String phone, String type, String code) {
        return find(phone, type, code) != null;
    }

    /** Checks the code and spends it. */
    boolean use(String phone, String type, String code) {
        Message message = find(phone, type, code);
        if (message == null) return false;
        message.used = true;
        return true;
    }

    private Message find(String phone, String type, String code) {
        for (Message m : outbox) {
            if (m.phone.equals(phone) && (type == null || m.type.equals(type)) && m.code.equals(code)
                    && !m.used && System.currentTimeMillis() - m.sent < LIFE) {
                return m;
            }
        }
        return null;
    }
}
