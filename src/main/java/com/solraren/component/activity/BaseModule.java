/*
 * Gives subclasses the interface's default behavior by forwarding each lifecycle callback and
 * dependencies() to Component.DefaultImpls, passing itself as the receiver. Subclasses override
 * only the hooks they need, and the rest keep the shared default.
 */
package com.solraren.component.activity;

import android.app.Application;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class BaseModule<Config extends BaseComponent> implements Component<Config> {
    @Override
    public void onCreate(@NotNull Application application) {
        Component.DefaultImpls.onCreate(this, application);
    }

    @Override
    public void onTrimMemory(@NotNull Application application, int i, boolean b) {
        Component.DefaultImpls.onTrimMemory(this, application, i, b);
    }

    @Override
    public void onForeground(@NotNull Application application, boolean hasOtherForegroundActivity) {
        Component.DefaultImpls.onForeground(this, application, hasOtherForegroundActivity);
    }

    @Override
    public void onBackground(@NotNull Application application, boolean hasOtherForegroundActivity) {
        Component.DefaultImpls.onBackground(this, application, hasOtherForegroundActivity);
    }

    @NotNull
    @Override
    public List<Class<? extends Component<?>>> dependencies() {
        // Returns the default dependency list computed for this instance.
        return Component.DefaultImpls.dependencies(this);
    }
}
