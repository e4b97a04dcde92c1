/*
 * Builds a single-line password field as a horizontal row of child views: an optional leading
 * image, a weighted EditText, a clear icon and a show/hide toggle icon. Each constructor first
 * reads XML attributes into the fields through initDefStyleAttr and only then calls init, which
 * creates the children from those values, so the fields must be set before init runs. An internal
 * TextWatcher strips characters matched by PATTERN_VALUE, plus spaces and newlines, while
 * passwordPatternFlag is set, and it shows the clear icon only when the field has text. The toggle
 * icon flips passwordDefault and swaps the transformation method and icon, while attach and detach
 * add and remove both the internal watcher and one caller-supplied watcher.
 */
package com.brirafen.solar.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.module_core.custom.shape.HLinearLayout;
import com.android.module_core.util.DisplayUtil;
import com.brirafen.solar.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PasswordEditTextView extends HLinearLayout {

    private EditText editText;
    private TextWatcher textWatcher;
    private ImageView delImageView;
    /**
     * Character class used both to detect and to strip characters; besides ASCII and full-width
     * punctuation it contains \s, so any whitespace matches too.
     */
    public static String PATTERN_VALUE ="[-_——`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……" +
            "&*（）——+|{}【】‘；：”“’。，、？\\s]";

    /**
     * Hint text, appended once from XML or from the string resource when the attribute is missing
     * or empty; it stays empty when the view is built without attributes.
     */
    private StringBuffer passwordHint = new StringBuffer();
    /**
     * Used by init as pixels; without XML attributes it stays 13 px, while with attributes the
     * fallback is 13 dp converted to pixels.
     */
    private int passwordTextSize = 13;
    private int passwordHintColor = 0xffabacae;
    private int passwordTextColor = 0xff333333;
    /**
     * Only 0 selects left-aligned text in init; any other value read from XML gives right
     * alignment.
     */
    private int passwordGravity = Gravity.LEFT;
    /**
     * True means the password is shown as plain text; openPasswordChange flips it, so it also
     * holds the current toggle state.
     */
    private boolean passwordDefault = false;
    /**
     * When false the clear icon stays invisible whatever the text.
     */
    private boolean passwordClearFlag = true;
    /**
     * When false the internal watcher strips nothing and only updates the clear icon.
     */
    private boolean passwordPatternFlag = true;
    private Bitmap passwordOpen;
    private Bitmap passwordClose;
    private Bitmap passwordDrawableLeft;
    private ImageView imageView;
    /**
     * Only the latest watcher passed to addTextChangedListener is kept here, so only that one is
     * removed and re-added on detach and attach.
     */
    private TextWatcher currentTextWatcher;

    /**
     * Uniform padding for the EditText; a non-zero value overrides the four per-side values in
     * initDefStyleAttr.
     */
    private int paddingContent;
    private int paddingContentBottom;
    private int paddingContentLeft;
    private int paddingContentTop;
    private int paddingContentRight;

    public PasswordEditTextView(Context context) {
        super(context);
        initDefStyleAttr(null);
        init();
    }

    public PasswordEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefStyleAttr(attrs);
        init();
    }

    public PasswordEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefStyleAttr(attrs);
        init();
    }

    private void init() {

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // Always added as the first child and hidden with GONE when no left drawable was set, so
        // it takes no space.
        ImageView imageViewLeft = new ImageView(getContext());;
        addView(imageViewLeft);
        imageViewLeft.setVisibility(passwordDrawableLeft == null?View.GONE:View.VISIBLE);
        if(passwordDrawableLeft!=null)
            imageViewLeft.setImageBitmap(passwordDrawableLeft);

        // Weight 1 lets the EditText take all the width left over by the icon views.
        LinearLayout.LayoutParams contentParams =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentParams.weight = 1;

        editText = new EditText(getContext());
        // Starts masked; setPasswordOpen below replaces the transformation method according to
        // passwordDefault.
        editText.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Caps the text at 20 characters, whether typed, pasted or set in code.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        editText.setHintTextColor(passwordHintColor);
        editText.setTextColor(passwordTextColor);
        editText.setHint(passwordHint.toString());
        editText.setSingleLine();
        // Size is in raw pixels, matching the pixel value read by getDimensionPixelSize.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX,passwordTextSize);
        editText.setLayoutParams(contentParams);
        editText.setBackground(null);
        editText.setPadding(paddingContentLeft,paddingContentTop,paddingContentRight
                ,paddingContentBottom);

        // Example: passwordGravity 0 gives LEFT, while 1 or any other value keeps RIGHT; either is
        // combined with CENTER_VERTICAL below.
        int gravity = Gravity.RIGHT;
        switch (passwordGravity){
            case 0:
                gravity = Gravity.LEFT;
                break;
        }

        int margin = DisplayUtil.dp2px(getContext(), 5);

        editText.setGravity(gravity | Gravity.CENTER_VERTICAL);

        addView(editText);

        // One LayoutParams instance shared by both icons: wrap width, full height.
        LinearLayout.LayoutParams layoutParams =
                new LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        delImageView = new ImageView(getContext());
        // The text is empty here, so the icon starts INVISIBLE; INVISIBLE rather than GONE keeps
        // its space, so the EditText width does not jump when the icon appears.
        delImageView.setVisibility(passwordClearFlag && editText.getText().length() > 0 ? View.VISIBLE : View.INVISIBLE);
        delImageView.setOnClickListener(v -> clear());
        delImageView.setLayoutParams(layoutParams);
        delImageView.setPadding(margin,0,margin,0);
        delImageView.setImageResource(R.mipmap.delete_icon);
        addView(delImageView);

        imageView = new ImageView(getContext());
        imageView.setOnClickListener(v -> openPasswordChange());
        imageView.setPadding(margin,0,margin,0);
        imageView.setLayoutParams(layoutParams);

        // Must run after imageView is created, since it sets the toggle icon, and after editText
        // exists, since it changes its transformation method.
        setPasswordOpen(passwordDefault);

        addView(imageView);

        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(passwordPatternFlag) {
                    // Example: typing "ab c!" becomes "abc!" once the space is removed, then
                    // StringFilter drops "!" and the field shows "abc". setText re-enters this
                    // watcher, but the cleaned text has no matching character, so the nested call
                    // rewrites nothing and the recursion stops after one level.
                    if (stringFilter(s.toString()) || s.toString().contains(" ") || s.toString().contains("\n")) {
                        String text = s.toString().replace(" ", "").replace("\n", "");
                        String formatData = StringFilter(text);
                        editText.setText(formatData);
                        editText.setSelection(formatData.length()); //设置光标在最后
                    }
                }
                // Runs on every change, including the nested call caused by setText above and the
                // one caused by clear.
                delImageView.setVisibility(passwordClearFlag &&  editText.getText().length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        };

        editText.addTextChangedListener(textWatcher);
    }

    /**
     * Each attribute is read with the current field value as its fallback; when attrs is null
     * nothing happens and the field initializers stay in place.
     */
    private void initDefStyleAttr(AttributeSet attrs) {

        if(attrs!=null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.password_edit);
            String editHint = array.getString(R.styleable.password_edit_passwordHint);

            if(TextUtils.isEmpty(editHint)){
                editHint = getContext().getResources().getString(R.string.view_login_register_input_password);
            }
            passwordHint.append(editHint);
            // Example: with no passwordTextSize attribute the size becomes 13 dp in pixels, which
            // init then applies as a pixel size.
            passwordTextSize = array.getDimensionPixelSize(R.styleable.password_edit_passwordTextSize, DisplayUtil.dp2px(getContext(), passwordTextSize));
            passwordHintColor = array.getColor(R.styleable.password_edit_passwordHintColor, passwordHintColor);
            passwordTextColor = array.getColor(R.styleable.password_edit_passwordTextColor, passwordTextColor);
            passwordDefault = array.getBoolean(R.styleable.password_edit_passwordDefault, passwordDefault);
            passwordGravity = array.getInt(R.styleable.password_edit_passwordGravity, 0);
            // The drawable must be a BitmapDrawable, because its bitmap is taken by a cast; the
            // open, close and left icons are all kept as Bitmap.
            Drawable drawablePasswordOpen = array.getDrawable(R.styleable.password_edit_passwordOpen);
            if(drawablePasswordOpen!=null)
                passwordOpen = ((BitmapDrawable)drawablePasswordOpen).getBitmap();

            Drawable drawablePasswordClose = array.getDrawable(R.styleable.password_edit_passwordClose);
            if(drawablePasswordClose!=null)
                passwordClose = ((BitmapDrawable)drawablePasswordClose).getBitmap();
            Drawable drawableLeft = array.getDrawable(R.styleable.password_edit_passwordDrawableLeft);
            if(drawableLeft!=null)
                passwordDrawableLeft = ((BitmapDrawable)drawableLeft).getBitmap();

            // Dimensions are truncated to int; each fallback converts the current value, initially
            // 0, from dp.
            paddingContent = (int) array.getDimension(R.styleable.password_edit_paddingContent, DisplayUtil.dp2px(getContext(), paddingContent));
            paddingContentLeft = (int) array.getDimension(R.styleable.password_edit_paddingContentLeft, DisplayUtil.dp2px(getContext(), paddingContentLeft));
            paddingContentRight = (int) array.getDimension(R.styleable.password_edit_paddingContentRight, DisplayUtil.dp2px(getContext(), paddingContentRight));
            paddingContentTop = (int) array.getDimension(R.styleable.password_edit_paddingContentTop, DisplayUtil.dp2px(getContext(), paddingContentTop));
            paddingContentBottom = (int) array.getDimension(R.styleable.password_edit_paddingContentBottom, DisplayUtil.dp2px(getContext(), paddingContentBottom));

            // Example: a paddingContent of 8 px sets all four sides to 8 and ignores the per-side
            // attributes, while 0 leaves them as read.
            if(paddingContent!=0){
                paddingContentLeft = paddingContentRight =
                        paddingContentTop = paddingContentBottom = paddingContent;
            }

            passwordClearFlag = array.getBoolean(R.styleable.password_edit_passwordClearFlag, passwordClearFlag);
            passwordPatternFlag = array.getBoolean(R.styleable.password_edit_passwordPatternFlag, passwordPatternFlag);

            // Recycled after the last read; the array must not be used afterwards.
            array.recycle();
        }

    }

    private HideReturnsTransformationMethod hideReturnsTransformationMethod = HideReturnsTransformationMethod.getInstance();
    private PasswordTransformationMethod passwordTransformationMethod = PasswordTransformationMethod.getInstance();
    /**
     * True shows plain text with the open icon, false masks it with the close icon; bitmaps from
     * XML take priority over the built-in mipmaps.
     */
    private void setPasswordOpen(boolean flag){

        editText.setTransformationMethod(flag ? hideReturnsTransformationMethod : passwordTransformationMethod);
        // Keeps the cursor at the end of the text after the transformation change.
        editText.setSelection(editText.length());

        if(flag) {
            editText.setTransformationMethod(hideReturnsTransformationMethod);
            if(passwordOpen!=null)
                imageView.setImageBitmap(passwordOpen);
            else
                imageView.setImageResource(R.mipmap.icon_plaintext_password);
        }
        else{
            if(passwordClose!=null)
                imageView.setImageBitmap(passwordClose);
            else
                imageView.setImageResource(R.mipmap.icon_ciphertext_password);
        }
    }

    /**
     * Removes every match of PATTERN_VALUE and trims the rest; null or empty input yields "".
     * Example: "a b-c" becomes "abc".
     */
    public String StringFilter(String str) {

        if(TextUtils.isEmpty(str)){
            return "";
        }
        String value = str;

        // The pattern is compiled on each call; if anything throws, the input is returned
        // unchanged.
        try{
            Pattern p = Pattern.compile(PATTERN_VALUE);
            Matcher m = p.matcher(value);
            value = m.replaceAll("").trim();
        }catch (Exception e){

        }
        return value;

    }

    /**
     * Returns true when str holds at least one character matched by PATTERN_VALUE, without
     * changing the text.
     */
    public boolean stringFilter(String str){
        Pattern p = Pattern.compile(PATTERN_VALUE);
        Matcher m = p.matcher(str);
        return m.find();
    }

    /**
     * Null is ignored. The watcher is added next to the internal one and remembered for attach and
     * detach; a later call replaces the remembered watcher, but the earlier one stays added to
     * editText.
     */
    public void addTextChangedListener(TextWatcher textWatcher){
        if(textWatcher!=null){
            currentTextWatcher = textWatcher;
            editText.addTextChangedListener(currentTextWatcher);
        }
    }

    /**
     * Flips the stored state, so repeated taps alternate between shown and masked.
     */
    public void openPasswordChange(){
        passwordDefault = !passwordDefault;
        setPasswordOpen(passwordDefault);
    }

    /**
     * Fires the internal watcher, which hides the clear icon for the empty text.
     */
    public void clear(){
        editText.setText("");
    }

    public String getTextValue(){
        return editText.getText().toString();
    }

    /**
     * Returns the EditText hint and falls back to passwordHint only when the EditText reports no
     * hint.
     */
    public String getHintValue(){
        return editText.getHint()!=null?editText.getHint().toString():passwordHint.toString();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before adding keeps each watcher registered exactly once, because init already
        // added the internal one before the first attach.
        editText.removeTextChangedListener(textWatcher);
        editText.addTextChangedListener(textWatcher);
        if(currentTextWatcher!=null){
            editText.removeTextChangedListener(currentTextWatcher);
            editText.addTextChangedListener(currentTextWatcher);
        }
    }

    /**
     * The internal watcher is only created in init(). While detached, filtering and delete-icon
     * updates stop; they resume when the view is attached again.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        editText.removeTextChangedListener(textWatcher);
        if(currentTextWatcher!=null){
            editText.removeTextChangedListener(currentTextWatcher);
        }
    }
}
