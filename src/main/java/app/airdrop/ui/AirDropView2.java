/*
 * View callbacks for the paged list; onAirDropListLoaded does nothing unless an implementer
 * overrides it.
 */
package app.airdrop.ui;

import com.app.model.protocol.AirDropListP;

import app.view.BaseView;

public interface AirDropView2 extends BaseView{

    default void onAirDropListLoaded(AirDropListP obj) {
    }

    public final class AirDropViewDefaults {
        public static void validateList(AirDropView2 view, AirDropListP obj) {
        }
    }
}
