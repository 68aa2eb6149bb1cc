package app.model.typed;

/**
 * 多类型列表项：通过 {@link #getType()} 区分类型。
 */
public interface TypedItem {
    int getType();
}
