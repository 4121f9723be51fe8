/*
 * Generic interface without methods, its type parameter limited to NaviBaseModel subtypes.
 */
package app.navi.model;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public interface NaviModelBound<T extends NaviBaseModel> {
}
