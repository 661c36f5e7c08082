package com.mintegral.msdk.mtgbid;

public final class R {
    private R() {
    }

    public static final class xml {
        private xml() {
        }

        public final static int mtg_provider_paths = 0x7f130002;
        public final static int network_security_config = 0x7f130003;
    }
    public static final class drawable {

        private drawable() {
        }

        public final static int mintegral_cm_backward = 0x7f080168;
        public final static int mintegral_cm_backward_disabled = 0x7f080169;
        public final static int mintegral_cm_backward_nor = 0x7f08016a;
        public final static int mintegral_cm_backward_selected = 0x7f08016b;
        public final static int mintegral_cm_end_animation = 0x7f08016c;
        public final static int mintegral_cm_exits = 0x7f08016d;
        public final static int mintegral_cm_exits_nor = 0x7f08016e;
        public final static int mintegral_cm_exits_selected = 0x7f08016f;
        public final static int mintegral_cm_forward = 0x7f080170;
        public final static int mintegral_cm_forward_disabled = 0x7f080171;
        public final static int mintegral_cm_forward_nor = 0x7f080172;
        public final static int mintegral_cm_forward_selected = 0x7f080173;
        public final static int mintegral_cm_head = 0x7f080174;
        public final static int mintegral_cm_highlight = 0x7f080175;
        public final static int mintegral_cm_progress = 0x7f080176;
        public final static int mintegral_cm_refresh = 0x7f080177;
        public final static int mintegral_cm_refresh_nor = 0x7f080178;
        public final static int mintegral_cm_refresh_selected = 0x7f080179;
        public final static int mintegral_cm_tail = 0x7f08017a;
    }

    public static final class string {
        private string() {
        }


        public final static int app_name = 0x7f100020;
    }

    public static final class style {
        private style() {
        }

        public final static int AppBaseTheme = 0x7f110009;
        public final static int MintegralAppTheme = 0x7f1100eb;
    }
}
