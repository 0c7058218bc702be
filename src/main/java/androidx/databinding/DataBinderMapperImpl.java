/*
 * Turns a layout resource id and its inflated root view into that layout's binding object, and
 * turns a root tag string back into a layout id. getDataBinder works in two steps. First the
 * static table turns a known layout id into a small local code. Then a switch on that code
 * compares the root's tag with the tag expected for that layout before it builds the binding, so a
 * root whose tag names another layout is refused. getLayoutId checks the same fifteen tags. The
 * multi-view lookup and the id-name lookup hold no entries and answer null.
 */
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.common.withdraw.databinding.DialogWithdrawBindPayBindingImpl;
import com.common.withdraw.databinding.DialogWithdrawSelectPayTypeBindingImpl;
import com.common.withdraw.databinding.DialogWithdrawSuccessNewBindingImpl;
import com.common.withdraw.databinding.DialogWithdrawTipBindingImpl;
import com.garrilix.answerqy.databinding.ActivityAnswerHomeBindingImpl;
import com.garrilix.answerqy.databinding.DialogGetGoldEggBindingImpl;
import com.garrilix.answerqy.databinding.DialogNewGameTaskBindingImpl;
import com.garrilix.answerqy.databinding.FragmentAnswerPicGuessIdiomBindingImpl;
import com.garrilix.answerqy.databinding.FragmentAnswerQyBindingImpl;
import com.garrilix.answerqy.databinding.ItemQuestionLunboBindingImpl;
import com.garrilix.answerqy.databinding.ItemSetupBindingImpl;
import com.garrilix.answerqy.databinding.ViewHomeAnswerTopBarBindingImpl;
import com.garrilix.answerqy.databinding.ViewHomeBottomBarBindingImpl;
import com.quateto.shenguanji.databinding.FragmentTxHistoryBindingImpl;
import com.ralrolio.common_business.databinding.DialogNineWithdrawSuccessBindingImpl;

/**
 * The app's layout-to-binding map, which DataBindingUtil looks up by this name: each data-binding
 * layout, known by its id or by its root's tag, gives its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes run from 1 to 15 with no repeats, and none is 0. SparseIntArray.get gives 0 for a
   * missing key, and getDataBinder reads 0 as an unknown layout. A new layout therefore needs a
   * fresh nonzero code.
   */
  private static final int LAYOUT_FRAGMENTTXHISTORY = 1;

  private static final int LAYOUT_FRAGMENTANSWERPICGUESSIDIOM = 2;

  private static final int LAYOUT_DIALOGNEWGAMETASK = 3;

  private static final int LAYOUT_DIALOGGETGOLDEGG = 4;

  private static final int LAYOUT_FRAGMENTANSWERQY = 5;

  private static final int LAYOUT_ITEMQUESTIONLUNBO = 6;

  private static final int LAYOUT_VIEWHOMEANSWERTOPBAR = 8;

  private static final int LAYOUT_VIEWHOMEBOTTOMBAR = 9;

  private static final int LAYOUT_ITEMSETUP = 10;

  /**
   * Holds 7 even though it is declared after the constant holding 10. Only the value matters,
   * since the table and the switch both go by value.
   */
  private static final int LAYOUT_ACTIVITYANSWERHOME = 7;

  private static final int LAYOUT_DIALOGWITHDRAWBINDPAY = 11;

  private static final int LAYOUT_DIALOGWITHDRAWSELECTPAYTYPE = 12;

  private static final int LAYOUT_DIALOGWITHDRAWSUCCESSNEW = 13;

  private static final int LAYOUT_DIALOGWITHDRAWTIP = 14;

  private static final int LAYOUT_DIALOGNINEWITHDRAWSUCCESS = 15;

  /**
   * Keys are layout resource ids and values are the local codes above. The initial capacity of 15
   * matches the fifteen puts below, so the array does not need to grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    // Runs once when the class loads, before any lookup. Each layout put here also has a switch
    // case in getDataBinder and a tag branch in getLayoutId. A new layout needs all three places,
    // or it gets null from getDataBinder or 0 from getLayoutId.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.juhe.alledor.R.layout.fragment_tx_history, LAYOUT_FRAGMENTTXHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.juhe.alledor.R.layout.fragment_answer_pic_guess_idiom, LAYOUT_FRAGMENTANSWERPICGUESSIDIOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.juhe.alledor.R.layout.dialog_new_game_task, LAYOUT_DIALOGNEWGAMETASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.juhe.alledor.R.layout.dialog_get_gold_egg, LAYOUT_DIALOGGETGOLDEGG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.juhe.alledor.R.layout.fragment_answer_qy, LAYOUT_FRAGMENTANSWERQY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.juhe.alledor.R.layout.item_question_lunbo, LAYOUT_ITEMQUESTIONLUNBO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.juhe.alledor.R.layout.activity_answer_home, LAYOUT_ACTIVITYANSWERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.juhe.alledor.R.layout.view_home_answer_top_bar, LAYOUT_VIEWHOMEANSWERTOPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.juhe.alledor.R.layout.view_home_bottom_bar, LAYOUT_VIEWHOMEBOTTOMBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.juhe.alledor.R.layout.item_setup, LAYOUT_ITEMSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.juhe.alledor.R.layout.dialog_withdraw_bind_pay, LAYOUT_DIALOGWITHDRAWBINDPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.juhe.alledor.R.layout.dialog_withdraw_select_pay_type, LAYOUT_DIALOGWITHDRAWSELECTPAYTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.juhe.alledor.R.layout.dialog_withdraw_success_new, LAYOUT_DIALOGWITHDRAWSUCCESSNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.juhe.alledor.R.layout.dialog_withdraw_tip, LAYOUT_DIALOGWITHDRAWTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.juhe.alledor.R.layout.dialog_nine_withdraw_success, LAYOUT_DIALOGNINEWITHDRAWSUCCESS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key. So an id from outside the table fails the
    // test below and falls through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, and it is the sole check that the view came from
      // the layout the caller names.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every code in the table has a case, and every case either returns or throws. Once entered,
      // the switch never falls out to the null return.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTTXHISTORY: {
          // Example: layoutId fragment_tx_history looks up to 1, and a root tagged
          // "layout/fragment_tx_history_0" yields FragmentTxHistoryBindingImpl. A tag such as
          // "layout/item_setup_0" throws, with that tag in the message. Calling equals on the
          // literal means a tag that is not a String just fails to match instead of causing a
          // ClassCastException.
          if ("layout/fragment_tx_history_0".equals(tag)) {
            return new FragmentTxHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tx_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTANSWERPICGUESSIDIOM: {
          if ("layout/fragment_answer_pic_guess_idiom_0".equals(tag)) {
            return new FragmentAnswerPicGuessIdiomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_answer_pic_guess_idiom is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNEWGAMETASK: {
          if ("layout/dialog_new_game_task_0".equals(tag)) {
            return new DialogNewGameTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_new_game_task is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGETGOLDEGG: {
          if ("layout/dialog_get_gold_egg_0".equals(tag)) {
            return new DialogGetGoldEggBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_get_gold_egg is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTANSWERQY: {
          if ("layout/fragment_answer_qy_0".equals(tag)) {
            return new FragmentAnswerQyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_answer_qy is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUESTIONLUNBO: {
          if ("layout/item_question_lunbo_0".equals(tag)) {
            return new ItemQuestionLunboBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_question_lunbo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYANSWERHOME: {
          if ("layout/activity_answer_home_0".equals(tag)) {
            return new ActivityAnswerHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_answer_home is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOMEANSWERTOPBAR: {
          if ("layout/view_home_answer_top_bar_0".equals(tag)) {
            return new ViewHomeAnswerTopBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_home_answer_top_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOMEBOTTOMBAR: {
          if ("layout/view_home_bottom_bar_0".equals(tag)) {
            return new ViewHomeBottomBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_home_bottom_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETUP: {
          if ("layout/item_setup_0".equals(tag)) {
            return new ItemSetupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_setup is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWITHDRAWBINDPAY: {
          // The matching binding's constructor walks the root's tree and casts the root to
          // LinearLayout. The tag test here checks only the layout name, not the view types.
          if ("layout/dialog_withdraw_bind_pay_0".equals(tag)) {
            return new DialogWithdrawBindPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_withdraw_bind_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWITHDRAWSELECTPAYTYPE: {
          if ("layout/dialog_withdraw_select_pay_type_0".equals(tag)) {
            return new DialogWithdrawSelectPayTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_withdraw_select_pay_type is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWITHDRAWSUCCESSNEW: {
          if ("layout/dialog_withdraw_success_new_0".equals(tag)) {
            return new DialogWithdrawSuccessNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_withdraw_success_new is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWITHDRAWTIP: {
          if ("layout/dialog_withdraw_tip_0".equals(tag)) {
            return new DialogWithdrawTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_withdraw_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNINEWITHDRAWSUCCESS: {
          if ("layout/dialog_nine_withdraw_success_0".equals(tag)) {
            return new DialogNineWithdrawSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_nine_withdraw_success is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, that is, for a layout id this table does not know.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/fragment_tx_history_0".equals(tag)) {
      return com.juhe.alledor.R.layout.fragment_tx_history;
    }
    if ("layout/fragment_answer_pic_guess_idiom_0".equals(tag)) {
      return com.juhe.alledor.R.layout.fragment_answer_pic_guess_idiom;
    }
    if ("layout/dialog_new_game_task_0".equals(tag)) {
      return com.juhe.alledor.R.layout.dialog_new_game_task;
    }
    if ("layout/dialog_get_gold_egg_0".equals(tag)) {
      return com.juhe.alledor.R.layout.dialog_get_gold_egg;
    }
    if ("layout/fragment_answer_qy_0".equals(tag)) {
      return com.juhe.alledor.R.layout.fragment_answer_qy;
    }
    if ("layout/item_question_lunbo_0".equals(tag)) {
      return com.juhe.alledor.R.layout.item_question_lunbo;
    }
    if ("layout/activity_answer_home_0".equals(tag)) {
      return com.juhe.alledor.R.layout.activity_answer_home;
    }
    if ("layout/view_home_answer_top_bar_0".equals(tag)) {
      return com.juhe.alledor.R.layout.view_home_answer_top_bar;
    }
    if ("layout/view_home_bottom_bar_0".equals(tag)) {
      return com.juhe.alledor.R.layout.view_home_bottom_bar;
    }
    if ("layout/item_setup_0".equals(tag)) {
      return com.juhe.alledor.R.layout.item_setup;
    }
    if ("layout/dialog_withdraw_bind_pay_0".equals(tag)) {
      return com.juhe.alledor.R.layout.dialog_withdraw_bind_pay;
    }
    if ("layout/dialog_withdraw_select_pay_type_0".equals(tag)) {
      return com.juhe.alledor.R.layout.dialog_withdraw_select_pay_type;
    }
    if ("layout/dialog_withdraw_success_new_0".equals(tag)) {
      return com.juhe.alledor.R.layout.dialog_withdraw_success_new;
    }
    if ("layout/dialog_withdraw_tip_0".equals(tag)) {
      return com.juhe.alledor.R.layout.dialog_withdraw_tip;
    }
    if ("layout/dialog_nine_withdraw_success_0".equals(tag)) {
      return com.juhe.alledor.R.layout.dialog_nine_withdraw_success;
    }
    // 0 is never a valid resource id, so callers can read it as not found.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
