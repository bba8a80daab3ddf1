package in.pelvenor.customtype;

public final class R {
	 public static final class color {
	        public static final int background_light=0x7f0e001a;
	        public static final int text_disabled_light=0x7f0e00a9;
	        public static final int text_primary_light=0x7f0e00aa;
	        public static final int text_secondary_light=0x7f0e00ab;
	    }
	 public static final class dimen {
	        public static final int typesize_body1=0x7f0a0126;
	        public static final int typesize_body2=0x7f0a0127;
	        public static final int typesize_button=0x7f0a0128;
	        public static final int typesize_caption=0x7f0a0129;
	        public static final int typesize_display1=0x7f0a012a;
	        public static final int typesize_display2=0x7f0a012b;
	        public static final int typesize_display3=0x7f0a012c;
	        public static final int typesize_display4=0x7f0a012d;
	        public static final int typesize_headline=0x7f0a012e;
	        public static final int typesize_menu=0x7f0a012f;
	        public static final int typesize_subhead=0x7f0a0130;
	        public static final int typesize_title=0x7f0a0131;
	    }
	 public static final class string {
	        public static final int lorem_ipsum_long=0x7f0700ea;
	        public static final int lorem_ipsum_medium=0x7f0700eb;
	        public static final int lorem_ipsum_short=0x7f0700ec;
	    }
	 public static final class attr {
	        public static final int typeface=0x7f0100e5;
	    }
	 public static final class styleable {
	        public static final int[] TextView={0x7f0100e5};
	        /** <p>This symbol is the offset where the {@link R.attr#typeface}
	          attribute's value can be found in the {@link #TextView} array.
	        */
	        public static final int TextView_typeface=0;
	    }
}
