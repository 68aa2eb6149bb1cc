/*
 * Self-typed fluent builder for image controllers; setters store request settings and return the
 * builder as BUILDER, so chained calls keep the subclass type. build() checks that the request
 * settings do not conflict. It then promotes a lone low-res request to the main request. Last, it
 * hands over to buildController(), which asks the subclass to create a controller.
 */
package app.image.controller;

import android.content.Context;

import com.facebook.infer.annotation.ReturnsOwnership;

import app.image.interfaces.Controller;
import app.image.interfaces.ControllerBuilder;
import app.objects.Preconditions2;
import app.objects.Supplier;
import app.trace.Tracer;

import java.util.concurrent.atomic.AtomicLong;

public abstract class AbstractControllerBuilder<
        BUILDER extends AbstractControllerBuilder<BUILDER, REQUEST, IMAGE, INFO>,
        REQUEST,
        IMAGE,
        INFO>
        implements ControllerBuilder {

    static {
        new AtomicLong();
    }

    public static final TypeReferenceMarker<Object> NULL_FIRST_IMAGE_SET =
            new TypeReference<Object>() {};

    public REQUEST imageRequest;

    public Context context;

    public Object tag;

    public Supplier<Object> dataSourceSupplier;

    public REQUEST[] firstAvailableImageRequests;

    public boolean tapToRetryEnabled;

    public REQUEST lowResImageRequest;

    public BUILDER setTag(Object tag) {
        this.tag = tag;
        return getSelf();
    }

    public BUILDER setImageRequest(REQUEST imageRequest) {
        this.imageRequest = imageRequest;
        return getSelf();
    }

    @Override
    public BUILDER setControllerListener(Controller controllerListener) {
        return getSelf();
    }


    public Context getContext() {
        return context;
    }

    public boolean isTapToRetryEnabled() {
        return tapToRetryEnabled;
    }

    /**
     * Two rules apply. A single request and a first-available list cannot both be set. A
     * data-source supplier excludes all three request fields. For example, imageRequest plus
     * lowResImageRequest passes, but either of them plus a supplier fails.
     */
    public void validate() {
        Preconditions2.checkState(
                (firstAvailableImageRequests == null || imageRequest == null),
                "Cannot specify both ImageRequest and FirstAvailableImageRequests!");
        Preconditions2.checkState(
                (dataSourceSupplier == null)
                        || (firstAvailableImageRequests == null
                        && imageRequest == null
                        && lowResImageRequest == null),
                "Cannot specify DataSourceSupplier with other ImageRequests! Use one or the other.");
    }

    /**
     * Validates parameters and performs defaulting, then hands over to {@link #buildController()}.
     */
    @Override
    public AbstractImageController build() {
        validate();

        // Low-res request is used only if the high-res request is specified.
        // If the high-res request is not specified, the low-res request is treated as high-res one.
        if (imageRequest == null && firstAvailableImageRequests == null) {
            if (lowResImageRequest != null) {
                // For example, with only a low-res request R set, imageRequest becomes R and
                // lowResImageRequest becomes null.
                imageRequest = lowResImageRequest;
                lowResImageRequest = null;
            }
        }
        return buildController();
    }

    @ReturnsOwnership
    public abstract AbstractImageController createController();

    public AbstractImageController buildController() {
        if (Tracer.isTracing()) {
            Tracer.beginSection("AbstractDraweeControllerBuilder#buildController");
        }
        createController();
        isTapToRetryEnabled();
        // No controller is returned; this path always throws.
        throw null;
    }


    /**
     * The unchecked cast holds only when each subclass names itself as BUILDER, as the type bound
     * expects.
     */
    public final BUILDER getSelf() {
        return (BUILDER) this;
    }
}
