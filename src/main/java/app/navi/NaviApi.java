/*
 * A single type that joins the SDK's map, navigation and widget interaction interfaces.
 */
package app.navi;

import com.jallatec.sdk.navi.IMapInteraction;
import com.jallatec.sdk.navi.INaviAPI;
import com.jallatec.sdk.navi.IWidgetInteraction;

public interface NaviApi extends IMapInteraction, INaviAPI, IWidgetInteraction {

}
