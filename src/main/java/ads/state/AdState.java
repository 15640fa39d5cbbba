/*
 * Global enabled flag, false until some other code sets it.
 */
package ads.state;

public class AdState {
    public static boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }
}
