package net.cyvivo.busgijon;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int bus01marker=0x7f020000;
        public static final int bus02marker=0x7f020001;
        public static final int bus04marker=0x7f020002;
        public static final int bus05marker=0x7f020003;
        public static final int bus10marker=0x7f020004;
        public static final int bus12marker=0x7f020005;
        public static final int bus14marker=0x7f020006;
        public static final int bus15marker=0x7f020007;
        public static final int bus16marker=0x7f020008;
        public static final int bus18marker=0x7f020009;
        public static final int bus20marker=0x7f02000a;
        public static final int bus21marker=0x7f02000b;
        public static final int bus22marker=0x7f02000c;
        public static final int bus24marker=0x7f02000d;
        public static final int bus25marker=0x7f02000e;
        public static final int bus26marker=0x7f02000f;
        public static final int busmarker=0x7f020010;
        public static final int ic_menu_back=0x7f020011;
        public static final int ic_menu_refresh=0x7f020012;
        public static final int icon=0x7f020013;
    }
    public static final class id {
        public static final int about=0x7f050000;
        public static final int name=0x7f050001;
        public static final int url=0x7f050002;
        public static final int mainlayout=0x7f050003;
        public static final int mapview=0x7f050004;
        public static final int adsense=0x7f050005;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int main=0x7f030001;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int app_title=0x7f040001;
        public static final int app_about=0x7f040002;
    }
}
