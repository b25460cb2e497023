// Stand-in for the analytics SDKs' privacy switch (host, not served): keeps whether collection is
// allowed.
package privacy;

public class PrivacyConfig {
    private static final PrivacyConfig INSTANCE = new PrivacyConfig();
    public boolean enabled;

    public static PrivacyConfig getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
