package category;

/**
 * One entry of a bottom menu: its title, an optional type the listener branches on, a text
 * colour (a colour or a colour resource, as the menu that shows it expects; -1 for the default),
 * an icon, a small tip beside the title and any object the entry acts on.
 */
public class CategoryItem {
    public String title;
    public String type = "";
    public int textColor = -1;
    public int iconRes = -1;
    public String tip = "";
    public Object object;
    /**
     * Whether tapping the entry closes the menu before the listener hears of it (the default).
     */
    public boolean dismissOnClick = true;

    public CategoryItem(String title) {
        this.title = title;
    }

    public CategoryItem(String title, int textColor) {
        this(title);
        this.textColor = textColor;
    }

    public CategoryItem(String title, int textColor, int iconRes) {
        this(title, textColor);
        this.iconRes = iconRes;
    }

    public CategoryItem(String title, int textColor, String tip) {
        this(title, textColor);
        this.tip = tip;
    }

    public CategoryItem(String title, String type) {
        this(title);
        this.type = type;
    }

    public CategoryItem(String title, String type, int textColor) {
        this(title, type);
        this.textColor = textColor;
    }

    public CategoryItem(String title, String type, int textColor, String tip) {
        this(title, type, textColor);
        this.tip = tip;
    }

    public CategoryItem(String title, String type, int textColor, Object object) {
        this(title, type, textColor);
        this.object = object;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextColorRes() {
        return textColor;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getImageRes() {
        return iconRes;
    }

    public int getImageResId() {
        return iconRes;
    }

    public void setIcon(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getTip() {
        return tip;
    }

    public void setSubText(String subText) {
        this.tip = subText;
    }

    public void setPriceText(String priceText) {
        this.tip = priceText;
    }

    public Object getObject() {
        return object;
    }

    public Object getTag() {
        return object;
    }

    public boolean isDismissOnClick() {
        return dismissOnClick;
    }
}
