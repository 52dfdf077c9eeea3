/*
 * Declares named int constants for string entries, each a compile-time constant that referencing
 * classes copy into their own bytecode.
 */
package com.chad.library;

/**
 * Because these fields are constant variables, javac inlines their values at each use, so a
 * changed value here reaches other classes only after they are recompiled too.
 */
public final class R$string {
  /**
   * Values rise with declaration order but are not contiguous: 0x7f0f001c at
   * abc_toolbar_collapse_description jumps to 0x7f0f0067 at brvah_load_complete, so no code should
   * derive one id by adding an offset to another.
   */
  public static final int abc_action_bar_home_description=0x7f0f0002;
  public static final int abc_action_bar_up_description=0x7f0f0003;
  public static final int abc_action_menu_overflow_description=0x7f0f0004;
  public static final int abc_action_mode_done=0x7f0f0005;
  public static final int abc_activity_chooser_view_see_all=0x7f0f0006;
  public static final int abc_activitychooserview_choose_application=0x7f0f0007;
  public static final int abc_capital_off=0x7f0f0008;
  public static final int abc_capital_on=0x7f0f0009;
  public static final int abc_menu_alt_shortcut_label=0x7f0f000a;
  public static final int abc_menu_ctrl_shortcut_label=0x7f0f000b;
  public static final int abc_menu_delete_shortcut_label=0x7f0f000c;
  public static final int abc_menu_enter_shortcut_label=0x7f0f000d;
  public static final int abc_menu_function_shortcut_label=0x7f0f000e;
  public static final int abc_menu_meta_shortcut_label=0x7f0f000f;
  public static final int abc_menu_shift_shortcut_label=0x7f0f0010;
  public static final int abc_menu_space_shortcut_label=0x7f0f0011;
  public static final int abc_menu_sym_shortcut_label=0x7f0f0012;
  public static final int abc_prepend_shortcut_label=0x7f0f0013;
  public static final int abc_search_hint=0x7f0f0014;
  public static final int abc_searchview_description_clear=0x7f0f0015;
  public static final int abc_searchview_description_query=0x7f0f0016;
  public static final int abc_searchview_description_search=0x7f0f0017;
  public static final int abc_searchview_description_submit=0x7f0f0018;
  public static final int abc_searchview_description_voice=0x7f0f0019;
  public static final int abc_shareactionprovider_share_with=0x7f0f001a;
  public static final int abc_shareactionprovider_share_with_application=0x7f0f001b;
  public static final int abc_toolbar_collapse_description=0x7f0f001c;
  /**
   * Apart from the abc_ block, the four brvah_ constants are the only consecutive run, 0x7f0f0067
   * through 0x7f0f006a.
   */
  public static final int brvah_load_complete=0x7f0f0067;
  public static final int brvah_load_end=0x7f0f0068;
  public static final int brvah_load_failed=0x7f0f0069;
  public static final int brvah_loading=0x7f0f006a;
  public static final int search_menu_title=0x7f0f0110;
  public static final int status_bar_notification_info_overflow=0x7f0f0129;
  /**
   * not instantiable
   */
  private R$string() {}
}
