package com.miralor;

public final class R
{
	public static final class attr
	{
		public static int	menuDrawerStyle	= 2130771968;
		public static int	mdContentBackground	= 2130771969;
		public static int	mdMenuBackground	= 2130771970;
		public static int	mdMenuSize	= 2130771971;
		public static int	mdActiveIndicator	= 2130771972;
		public static int	mdDropShadowEnabled	= 2130771973;
		public static int	mdDropShadowSize	= 2130771974;
		public static int	mdDropShadowColor	= 2130771975;
		public static int	mdDropShadow	= 2130771976;
		public static int	mdTouchBezelSize	= 2130771977;
		public static int	mdAllowIndicatorAnimation	= 2130771978;
		public static int	mdMaxAnimationDuration	= 2130771979;
		public static int	mdSlideDrawable	= 2130771980;
		public static int	mdDrawerOpenUpContentDescription	= 2130771981;
		public static int	mdDrawerClosedUpContentDescription	= 2130771982;
		public static int	mdDrawOverlay	= 2130771983;
		public static int	mdPosition	= 2130771984;
		public static int	sephiroth_listViewStyle	= 2130771985;
		public static int	sephiroth_absHListViewStyle	= 2130771986;
		public static int	sephiroth_listPreferredItemWidth	= 2130771987;
		public static int	entries	= 2130771988;
		public static int	dividerWidth	= 2130771989;
		public static int	headerDividersEnabled	= 2130771990;
		public static int	footerDividersEnabled	= 2130771991;
		public static int	overScrollHeader	= 2130771992;
		public static int	overScrollFooter	= 2130771993;
		public static int	measureWithChild	= 2130771994;
		public static int	stackFromRight	= 2130771995;
		public static int	transcriptMode	= 2130771996;
		public static int	effect	= 2130771997;
		public static int	only_animate_new_items	= 2130771998;
		public static int	only_animate_fling	= 2130771999;
		public static int	simulate_grid_with_list	= 2130772000;
		public static int	max_velocity	= 2130772001;
		public static int	innerShadowColor	= 2130772002;
		public static int	innerShadowRadius	= 2130772003;
		public static int	innerShadowDx	= 2130772004;
		public static int	innerShadowDy	= 2130772005;
		public static int	outerShadowColor	= 2130772006;
		public static int	outerShadowRadius	= 2130772007;
		public static int	outerShadowDx	= 2130772008;
		public static int	outerShadowDy	= 2130772009;
		public static int	typeface	= 2130772010;
		public static int	foreground	= 2130772011;
		public static int	background	= 2130772012;
		public static int	strokeWidth	= 2130772013;
		public static int	strokeMiter	= 2130772014;
		public static int	strokeColor	= 2130772015;
		public static int	strokeJoinStyle	= 2130772016;
		public static int	corner_radius	= 2130772017;
		public static int	border_width	= 2130772018;
		public static int	border_color	= 2130772019;
		public static int	round_background	= 2130772020;
		public static int	is_oval	= 2130772021;
		public static int	mode	= 2130772022;
		public static int	viewAbove	= 2130772023;
		public static int	viewBehind	= 2130772024;
		public static int	behindOffset	= 2130772025;
		public static int	behindWidth	= 2130772026;
		public static int	behindScrollScale	= 2130772027;
		public static int	touchModeAbove	= 2130772028;
		public static int	touchModeBehind	= 2130772029;
		public static int	shadowDrawable	= 2130772030;
		public static int	shadowWidth	= 2130772031;
		public static int	fadeEnabled	= 2130772032;
		public static int	fadeDegree	= 2130772033;
		public static int	selectorEnabled	= 2130772034;
		public static int	selectorDrawable	= 2130772035;
		public static int	style	= 2130772036;
		public static int	fadeEnabledJ	= 2130772037;
		public static int	outlineEnabled	= 2130772038;
		public static int	outlineColor	= 2130772039;
	}
	public static final class string
	{
		public static int	app_name	= 2131099671;
		public static int	md__drawerOpenIndicatorDesc	= 2131099672;
		public static int	md__drawerClosedIndicatorDesc	= 2131099673;
		public static int	description	= 2131099674;
	}
	public static final class style
	{
		public static int	Widget	= 2131165189;
		public static int	Widget_MenuDrawer	= 2131165190;
	}
	public static final class color
	{
		public static int	md__defaultBackground	= 2131296256;
		public static int	holo_blue	= 2131296257;
	}
	public static final class dimen
	{
		public static int	bg_tooltip_padding_top	= 2131361792;
		public static int	bg_tooltip_padding_left	= 2131361793;
		public static int	bg_tooltip_padding_right	= 2131361794;
		public static int	bg_tooltip_padding_bottom	= 2131361795;
		public static int	bg_tooltip_pointer_padding_bottom	= 2131361796;
		public static int	activity_horizontal_margin	= 2131361797;
	}
	public static final class drawable
	{
		public static int	hlv_overscroll_edge	= 2130837510;
		public static int	hlv_overscroll_glow	= 2130837511;
		public static int	ic_launcher	= 2130837512;
		public static int	ic_media_fullscreen_shrink	= 2130837513;
		public static int	ic_media_fullscreen_stretch	= 2130837514;
		public static int	ic_media_pause	= 2130837515;
		public static int	ic_media_play	= 2130837516;
		public static int	quickcontact_drop_shadow	= 2130837564;
		public static int	tooltip_arrow_down	= 2130837637;
		public static int	tooltip_arrow_up	= 2130837638;
		public static int	tooltip_bottom_frame	= 2130837639;
		public static int	tooltip_top_frame	= 2130837640;
	}
	public static final class layout
	{
		public static int	activity_video_player	= 2130903041;
		public static int	main	= 2130903050;
		public static int	media_controller	= 2130903067;
		public static int	tooltip	= 2130903083;
	}
	public static final class array
	{
		public static int	jazzy_effects	= 2131427328;
	}
	public static final class id
	{
		public static int	end	= 2131230725;
		public static int	start	= 2131230724;
		public static int	bottom	= 2131230723;
		public static int	left	= 2131230720;
		public static int	right	= 2131230722;
		public static int	top	= 2131230721;
		public static int	alwaysScroll	= 2131230728;
		public static int	disabled	= 2131230726;
		public static int	normal	= 2131230727;
		public static int	mdContent	= 2131230729;
		public static int	mdMenu	= 2131230730;
		public static int	md__content	= 2131230731;
		public static int	md__menu	= 2131230732;
		public static int	md__drawer	= 2131230733;
		public static int	mdActiveViewPosition	= 2131230734;
		public static int	md__translationX	= 2131230735;
		public static int	md__translationY	= 2131230736;
		public static int	standard	= 2131230737;
		public static int	grow	= 2131230738;
		public static int	cards	= 2131230739;
		public static int	curl	= 2131230740;
		public static int	wave	= 2131230741;
		public static int	flip	= 2131230742;
		public static int	fly	= 2131230743;
		public static int	reverse_fly	= 2131230744;
		public static int	helix	= 2131230745;
		public static int	fan	= 2131230746;
		public static int	tilt	= 2131230747;
		public static int	zipper	= 2131230748;
		public static int	fade	= 2131230749;
		public static int	twirl	= 2131230750;
		public static int	slide_in	= 2131230751;
		public static int	miter	= 2131230752;
		public static int	bevel	= 2131230753;
		public static int	round	= 2131230754;
		public static int	selected_view	= 2131230755;
		public static int	margin	= 2131230756;
		public static int	fullscreen	= 2131230757;
		public static int	tablet	= 2131230758;
		public static int	cubein	= 2131230759;
		public static int	cubeout	= 2131230760;
		public static int	fliphorizontal	= 2131230762;
		public static int	flipvertical	= 2131230761;
		public static int	stack	= 2131230763;
		public static int	zoomin	= 2131230764;
		public static int	zoomout	= 2131230765;
		public static int	rotateup	= 2131230766;
		public static int	rotatedown	= 2131230767;
		public static int	accordion	= 2131230768;
		public static int	tooltip_topframe	= 2131230907;
		public static int	tooltip_pointer_up	= 2131230908;
		public static int	tooltip_contentholder	= 2131230909;
		public static int	tooltip_contenttv	= 2131230910;
		public static int	tooltip_shadow	= 2131230911;
		public static int	tooltip_bottomframe	= 2131230912;
		public static int	tooltip_pointer_down	= 2131230913;
		public static int	mediacontroller_progress	= 2131230874;
		public static int	pause	= 2131230872;
		public static int	time_current	= 2131230873;
		public static int	time	= 2131230875;
		public static int	video_container	= 2131230815;
		public static int	videoSurfaceContainer	= 2131230816;
		public static int	videoSurface	= 2131230817;
	}
	public static final class styleable
	{
		public static final int[]	JazzyViewPager	= { 2130772036, 2130772037, 2130772038, 2130772039 };
		public static int	JazzyViewPager_style	= 0;
		public static int	JazzyViewPager_fadeEnabledJ	= 1;
		public static int	JazzyViewPager_outlineEnabled	= 2;
		public static int	JazzyViewPager_outlineColor	= 3;
		public static final int[]	SlidingMenu	= { 2130772022, 2130772023, 2130772024, 2130772025, 2130772026, 2130772027, 2130772028, 2130772029, 2130772030, 2130772031, 2130772032, 2130772033, 2130772034, 2130772035 };
		public static int	SlidingMenu_mode	= 0;
		public static int	SlidingMenu_viewAbove	= 1;
		public static int	SlidingMenu_viewBehind	= 2;
		public static int	SlidingMenu_behindOffset	= 3;
		public static int	SlidingMenu_behindWidth	= 4;
		public static int	SlidingMenu_behindScrollScale	= 5;
		public static int	SlidingMenu_touchModeAbove	= 6;
		public static int	SlidingMenu_touchModeBehind	= 7;
		public static int	SlidingMenu_shadowDrawable	= 8;
		public static int	SlidingMenu_shadowWidth	= 9;
		public static int	SlidingMenu_fadeEnabled	= 10;
		public static int	SlidingMenu_fadeDegree	= 11;
		public static int	SlidingMenu_selectorEnabled	= 12;
		public static int	SlidingMenu_selectorDrawable	= 13;
		public static final int[]	MenuDrawer	= { 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984 };
		public static int	MenuDrawer_mdContentBackground	= 0;
		public static int	MenuDrawer_mdMenuBackground	= 1;
		public static int	MenuDrawer_mdMenuSize	= 2;
		public static int	MenuDrawer_mdActiveIndicator	= 3;
		public static int	MenuDrawer_mdDropShadowEnabled	= 4;
		public static int	MenuDrawer_mdDropShadowSize	= 5;
		public static int	MenuDrawer_mdDropShadowColor	= 6;
		public static int	MenuDrawer_mdDropShadow	= 7;
		public static int	MenuDrawer_mdTouchBezelSize	= 8;
		public static int	MenuDrawer_mdAllowIndicatorAnimation	= 9;
		public static int	MenuDrawer_mdMaxAnimationDuration	= 10;
		public static int	MenuDrawer_mdSlideDrawable	= 11;
		public static int	MenuDrawer_mdDrawerOpenUpContentDescription	= 12;
		public static int	MenuDrawer_mdDrawerClosedUpContentDescription	= 13;
		public static int	MenuDrawer_mdDrawOverlay	= 14;
		public static int	MenuDrawer_mdPosition	= 15;
		public static final int[]	JazzyListView	= { 2130771997, 2130771998, 2130771999, 2130772000, 2130772001 };
		public static int	JazzyListView_effect	= 0;
		public static int	JazzyListView_only_animate_new_items	= 1;
		public static int	JazzyListView_only_animate_fling	= 2;
		public static int	JazzyListView_simulate_grid_with_list	= 3;
		public static int	JazzyListView_max_velocity	= 4;
		public static final int[]	HListView	= { 16842930, 16843049, 2130771989, 2130771990, 2130771991, 2130771992, 2130771993, 2130771994 };
		public static int	HListView_android_entries	= 0;
		public static int	HListView_android_divider	= 1;
		public static int	HListView_dividerWidth	= 2;
		public static int	HListView_headerDividersEnabled	= 3;
		public static int	HListView_footerDividersEnabled	= 4;
		public static int	HListView_overScrollHeader	= 5;
		public static int	HListView_overScrollFooter	= 6;
		public static int	HListView_measureWithChild	= 7;
		public static final int[]	AbsHListView	= { 16843003, 16843004, 16843006, 16843009, 16843051, 16843313, 2130771995, 2130771996 };
		public static int	AbsHListView_android_listSelector	= 0;
		public static int	AbsHListView_android_drawSelectorOnTop	= 1;
		public static int	AbsHListView_android_scrollingCache	= 2;
		public static int	AbsHListView_android_cacheColorHint	= 3;
		public static int	AbsHListView_android_choiceMode	= 4;
		public static int	AbsHListView_android_smoothScrollbar	= 5;
		public static int	AbsHListView_stackFromRight	= 6;
		public static int	AbsHListView_transcriptMode	= 7;
		public static final int[]	MagicTextView	= { 2130772002, 2130772003, 2130772004, 2130772005, 2130772006, 2130772007, 2130772008, 2130772009, 2130772010, 2130772011, 2130772012, 2130772013, 2130772014, 2130772015, 2130772016 };
		public static int	MagicTextView_innerShadowColor	= 0;
		public static int	MagicTextView_innerShadowRadius	= 1;
		public static int	MagicTextView_innerShadowDx	= 2;
		public static int	MagicTextView_innerShadowDy	= 3;
		public static int	MagicTextView_outerShadowColor	= 4;
		public static int	MagicTextView_outerShadowRadius	= 5;
		public static int	MagicTextView_outerShadowDx	= 6;
		public static int	MagicTextView_outerShadowDy	= 7;
		public static int	MagicTextView_typeface	= 8;
		public static int	MagicTextView_foreground	= 9;
		public static int	MagicTextView_background	= 10;
		public static int	MagicTextView_strokeWidth	= 11;
		public static int	MagicTextView_strokeMiter	= 12;
		public static int	MagicTextView_strokeColor	= 13;
		public static int	MagicTextView_strokeJoinStyle	= 14;
		public static final int[]	RoundedImageView	= { 16843037, 2130772017, 2130772018, 2130772019, 2130772020, 2130772021 };
		public static int	RoundedImageView_android_scaleType	= 0;
		public static int	RoundedImageView_corner_radius	= 1;
		public static int	RoundedImageView_border_width	= 2;
		public static int	RoundedImageView_border_color	= 3;
		public static int	RoundedImageView_round_background	= 4;
		public static int	RoundedImageView_is_oval	= 5;
	}
}
