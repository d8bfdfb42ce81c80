/*
 * Binds the fragment_five_teach layout: a FrameLayout root holding twelve ImageViews, two
 * LinearLayouts, a TextView and one plain View, each exposed as a final public field. Instances
 * come only from bind, called directly or through inflate, so a caller holding one can use all
 * sixteen fields without null checks. bind fetches the children one by one in alphabetical ID
 * order and stops at the first absent one, throwing with that view's resource name. The
 * constructor then just copies the found views into the fields.
 */
package net.dorrenia.mysmartcampus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dorrenia.mysmartcampus.R;

/** 五育教学 —— 五育教学页面 */
public final class FragmentFiveTeachBinding implements ViewBinding {
  /**
   * The only reference to the root; getRoot hands it out, and bind fills it by casting the view it
   * was given.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView alyzImg;

  @NonNull
  public final ImageView aqjyImg;

  @NonNull
  public final ImageView bmwhImg;

  @NonNull
  public final ImageView cymsImg;

  @NonNull
  public final ImageView gssjImg;

  @NonNull
  public final ImageView gxjdImg;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final ImageView qnjfImg;

  @NonNull
  public final ImageView rwlsImg;

  @NonNull
  public final ImageView sgzzImg;

  /**
   * Declared as plain View, so whatever widget class carries the shapeView ID in the layout is
   * accepted without a cast.
   */
  @NonNull
  public final View shapeView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView wdysImg;

  @NonNull
  public final ImageView wyllImg;

  @NonNull
  public final ImageView yymlImg;

  /**
   * Private, so the only way to obtain a binding is through bind, which guarantees every argument
   * here is non-null.
   */
  private FragmentFiveTeachBinding(@NonNull FrameLayout rootView, @NonNull ImageView alyzImg,
      @NonNull ImageView aqjyImg, @NonNull ImageView bmwhImg, @NonNull ImageView cymsImg,
      @NonNull ImageView gssjImg, @NonNull ImageView gxjdImg,
      @NonNull LinearLayout linearLayout5, @NonNull LinearLayout linearLayout6,
      @NonNull ImageView qnjfImg, @NonNull ImageView rwlsImg, @NonNull ImageView sgzzImg,
      @NonNull View shapeView, @NonNull TextView textView, @NonNull ImageView wdysImg,
      @NonNull ImageView wyllImg, @NonNull ImageView yymlImg) {
    this.rootView = rootView;
    this.alyzImg = alyzImg;
    this.aqjyImg = aqjyImg;
    this.bmwhImg = bmwhImg;
    this.cymsImg = cymsImg;
    this.gssjImg = gssjImg;
    this.gxjdImg = gxjdImg;
    this.linearLayout5 = linearLayout5;
    this.linearLayout6 = linearLayout6;
    this.qnjfImg = qnjfImg;
    this.rwlsImg = rwlsImg;
    this.sgzzImg = sgzzImg;
    this.shapeView = shapeView;
    this.textView = textView;
    this.wdysImg = wdysImg;
    this.wyllImg = wyllImg;
    this.yymlImg = yymlImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFiveTeachBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFiveTeachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because the inflater would otherwise return
    // parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_five_teach, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation; parent must be non-null whenever attachToParent
      // is true, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFiveTeachBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before looking it up, so a break leaves id pointing at the missing
    // view. For example, with yymlImg absent and the rest present, all fifteen earlier lookups
    // succeed and the error names yymlImg.
    missingId: {
      id = R.id.alyzImg;
      ImageView alyzImg = ViewBindings.findChildViewById(rootView, id);
      if (alyzImg == null) {
        break missingId;
      }

      id = R.id.aqjyImg;
      ImageView aqjyImg = ViewBindings.findChildViewById(rootView, id);
      if (aqjyImg == null) {
        break missingId;
      }

      id = R.id.bmwhImg;
      ImageView bmwhImg = ViewBindings.findChildViewById(rootView, id);
      if (bmwhImg == null) {
        break missingId;
      }

      id = R.id.cymsImg;
      ImageView cymsImg = ViewBindings.findChildViewById(rootView, id);
      if (cymsImg == null) {
        break missingId;
      }

      id = R.id.gssjImg;
      ImageView gssjImg = ViewBindings.findChildViewById(rootView, id);
      if (gssjImg == null) {
        break missingId;
      }

      id = R.id.gxjdImg;
      ImageView gxjdImg = ViewBindings.findChildViewById(rootView, id);
      if (gxjdImg == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.qnjfImg;
      ImageView qnjfImg = ViewBindings.findChildViewById(rootView, id);
      if (qnjfImg == null) {
        break missingId;
      }

      id = R.id.rwlsImg;
      ImageView rwlsImg = ViewBindings.findChildViewById(rootView, id);
      if (rwlsImg == null) {
        break missingId;
      }

      id = R.id.sgzzImg;
      ImageView sgzzImg = ViewBindings.findChildViewById(rootView, id);
      if (sgzzImg == null) {
        break missingId;
      }

      id = R.id.shapeView;
      View shapeView = ViewBindings.findChildViewById(rootView, id);
      if (shapeView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.wdysImg;
      ImageView wdysImg = ViewBindings.findChildViewById(rootView, id);
      if (wdysImg == null) {
        break missingId;
      }

      id = R.id.wyllImg;
      ImageView wyllImg = ViewBindings.findChildViewById(rootView, id);
      if (wyllImg == null) {
        break missingId;
      }

      id = R.id.yymlImg;
      ImageView yymlImg = ViewBindings.findChildViewById(rootView, id);
      if (yymlImg == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null; the FrameLayout cast still throws
      // ClassCastException if the root is some other type.
      return new FragmentFiveTeachBinding((FrameLayout) rootView, alyzImg, aqjyImg, bmwhImg,
          cymsImg, gssjImg, gxjdImg, linearLayout5, linearLayout6, qnjfImg, rwlsImg, sgzzImg,
          shapeView, textView, wdysImg, wyllImg, yymlImg);
    }
    // getResourceName converts the stored integer ID back into its resource name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
