/*
 * Reads the bundled /agent.txt resource into a static byte buffer when constructed and exposes it,
 * decoded as UTF-8, through the static agent field.
 */
import java.io.InputStream;

public final class AgentLoader {

    private static byte[] buffer;
    public static String agent;

    public AgentLoader() {
        InputStream is = getClass().getResourceAsStream("/agent.txt");
        try {
            buffer = new byte[is.available()];
            is.read(buffer);
            agent = new String(buffer, "UTF-8");
        } catch (Exception error) {
            error.printStackTrace();
        }
    }
}
