/*
 * Lazily creates one LogServiceImpl per holder using double-checked locking on the volatile field.
 * An account set before the first call is applied to it, and later calls ignore their context and
 * config.
 */
package app.tracking;

import android.accounts.Account;
import android.content.Context;

public class ServiceHolder {
    public volatile LogService service;
    public Account account;
    public StorageHelper cache;

    public LogService getService(Context context, ServiceConfig config) {
        if (service == null) {
            // Locking the class serializes creation across all holders, not just this one.
            synchronized (ServiceHolder.class) {
                if (service == null) {
                    if (context == null)
                        throw new IllegalArgumentException("context == null");
                    if (cache == null)
                        cache = new StorageHelper(context);

                    if (service == null) {
                        service = new LogServiceImpl(context, config, cache);
                        if (account != null)
                            ((LogServiceImpl)service).setAccount(account);
                    }
                }
            }
        }
        return service;
    }
}
