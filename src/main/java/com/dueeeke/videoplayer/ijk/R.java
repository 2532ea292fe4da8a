package com.dueeeke.videoplayer.ijk;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int enableAudioFocus = 2130968840;
        public static final int looping = 2130969048;
        public static final int playerBackgroundColor = 2130969105;
        public static final int screenScaleType = 2130969142;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] VideoView = {
            2130968840,
            2130969048,
            2130969105,
            2130969142
        };
        public static final int VideoView_enableAudioFocus = 0;
        public static final int VideoView_looping = 1;
        public static final int VideoView_playerBackgroundColor = 2;
        public static final int VideoView_screenScaleType = 3;
    }

    public static final class id {
        private id() {}

        public static final int type_16_9 = 2131297885;
        public static final int type_4_3 = 2131297886;
        public static final int type_center_crop = 2131297887;
        public static final int type_default = 2131297888;
        public static final int type_match_parent = 2131297889;
        public static final int type_original = 2131297890;
    }
}
