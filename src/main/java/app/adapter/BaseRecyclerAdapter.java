/*
 * Base for RecyclerView adapters whose rows are BaseViewHolder subclasses. A subclass supplies a
 * layout id and bindItem, and the base inflates the row, builds the holder and triggers load-more.
 * Creating a holder stores the parent's context and inflater, which the string helpers and
 * inflateView rely on. The holder class is found by walking the adapter's class chain for a
 * generic argument that extends BaseViewHolder, and is built by reflection. A plain BaseViewHolder
 * is used when no such argument is found or construction fails.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.app.util.MLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseRecyclerAdapter<K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public Context context;
    public LayoutInflater inflater;
    public OnLoadMoreListener loadMoreListener;
    public int loadMoreThreshold = 2;

    /**
     * A positive id from getItemType wins, while the default -1, or zero, falls back to the single
     * layout from getLayoutId. Subclasses with several row layouts override getItemType to map a
     * view type to its layout id.
     */
    public int getLayoutIdFor(int viewType) {
        int type = getItemType(viewType);
        if (type > 0) {
            return type;
        }
        return this.getLayoutId();
    }

    public View inflateView(@LayoutRes int layoutId, ViewGroup parent) {
        return this.inflater.inflate(layoutId, parent, false);
    }

    public int getItemType(int viewType) {
        return -1;
    }

    public abstract void bindItem(K holder, int position);

    public abstract int getLayoutId();

    public K inflateHolder(ViewGroup parent, int layoutId) {
        View view = this.inflateView(layoutId, parent);
        return this.createViewHolder(view);
    }

    /**
     * Returns an empty string until onCreateViewHolder has stored a context.
     */
    public final String getString2(int id) {
        return this.context != null ? this.context.getString(id) : "";
    }

    /**
     * With getItemCount of 5, only position 4 is the last item.
     */
    public final boolean isLastItem(int position) {
        return this.getItemCount() - 1 == position;
    }

    public final String getFormattedString(@StringRes int id, Object... objects) {
        return this.context != null ? this.context.getResources().getString(id, objects) : "";
    }

    @Override
    @NonNull
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Context and inflater are refreshed on every holder creation, before createHolder needs
        // the inflater.
        this.context = parent.getContext();
        this.inflater = LayoutInflater.from(this.context);
        K holder = this.createHolder(parent, viewType);
        holder.attachAdapter(this);
        this.onViewHolderCreated(holder);
        return holder;
    }

    public void onViewHolderCreated(K holder) {
    }

    public K createHolder(ViewGroup parent, int viewType) {
        return this.inflateHolder(parent, this.getLayoutIdFor(viewType));
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        bindItem(holder, position);
        // Fires while binding the row that sits exactly loadMoreThreshold from the end. With 20
        // items and threshold 2, binding position 18 calls onLoadMore. A threshold of zero or less
        // turns this off. Every rebind of that row calls the listener again, so the listener must
        // cope with repeated calls.
        if (loadMoreListener != null && loadMoreThreshold > 0) {
            if (getItemCount() - position == loadMoreThreshold) {
                //滑动到倒数的位置
                MLog.d("jordan", "loadMore");
                this.loadMoreListener.onLoadMore();
            }
        }
    }


    public K createViewHolder(View itemView) {
        Class clz = this.getClass();
        Class holderClz = null;
        // Starts at the concrete adapter class and climbs superclasses until one of them declares
        // a BaseViewHolder type argument.
        while (holderClz == null && clz != null) {
            holderClz = findHolderClass(clz);
            clz = clz.getSuperclass();
        }
        BaseViewHolder holder = null;
        if (holderClz == null) {
            holder = new BaseViewHolder(itemView);
        } else {
            holder = createHolderByReflection(holderClz, itemView);
        }
        // A failed reflective construction returns null here and is replaced by a plain
        // BaseViewHolder.
        return holder == null ? (K) new BaseViewHolder(itemView) : (K) holder;
    }

    /**
     * Only the type arguments of itemClass's direct generic superclass are checked. The first one
     * that is a BaseViewHolder class, or a parameterized type whose raw class is one, is returned.
     * A type variable such as K matches neither test and is skipped.
     */
    public final Class findHolderClass(Class itemClass) {
        Type superType = itemClass.getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) superType;
            Type[] genericTypes = parameterizedType.getActualTypeArguments();
            for (Type type : genericTypes) {
                if (type instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) type)) {
                    return (Class<?>) type;
                } else if (type instanceof ParameterizedType) {
                    Type rawType = ((ParameterizedType) type).getRawType();
                    if (rawType instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) rawType)) {
                        return (Class<?>) rawType;
                    }
                }
            }
        }
        return null;
    }

    public final K createHolderByReflection(Class holderClz, View itemView) {
        Constructor constructor = null;
        try {
            // An inner holder class takes the enclosing adapter as its first constructor argument.
            // The lookup uses the class that declares the holder, so a holder declared inside a
            // parent adapter class also matches.
            if (holderClz.isMemberClass() && !Modifier.isStatic(holderClz.getModifiers())) {
                constructor = holderClz.getDeclaredConstructor(holderClz.getDeclaringClass(), View.class);
                constructor.setAccessible(true);
                return (K) constructor.newInstance(this, itemView);
            } else {
                constructor = holderClz.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                return (K) constructor.newInstance(itemView);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // Each reflection exception is printed and leads to null, which createViewHolder turns
        // into a plain holder.
        return null;
    }

}
