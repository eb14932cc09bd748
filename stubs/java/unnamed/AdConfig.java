// Stand-in for an ad library's configuration (AdConfig: enabled flag, display type, animation,
// closeable), which is not available here. It only keeps the options it is given; nothing reads them.
package unnamed;

import android.content.Context;

public final class AdConfig {

    public enum Type {
        Notification
    }

    private final boolean enabled;
    private final Type type;
    private final boolean animated;
    private final boolean closeable;

    private AdConfig(Builder builder) {
        enabled = builder.enabled;
        type = builder.type;
        animated = builder.animated;
        closeable = builder.closeable;
    }

    public static Builder with(Context context) {
        return new Builder();
    }

    public static final class Builder {

        private boolean enabled;
        private Type type;
        private boolean animated;
        private boolean closeable;

        private Builder() {
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setAnimated(boolean animated) {
            this.animated = animated;
            return this;
        }

        public Builder setCloseable(boolean closeable) {
            this.closeable = closeable;
            return this;
        }

        public AdConfig build() {
            return new AdConfig(this);
        }
    }
}
