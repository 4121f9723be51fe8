/*
 * Keeps a static, class-wide table of HVAC property descriptors, each pairing an adapt id with a
 * resolved property id, a symbolic name and a display description. The static block fills the
 * table once, when the class loads. Standard vehicle ids are stored with the same value for both
 * ids, while the other entries resolve their property id through toPropertyId against the
 * CarControlManager singleton at that moment. Callers read entries back through getProperty using
 * the same int key that was used to store them.
 */
package app.hvac;

import com.jallatec.xui.adaptapi.car.IWrapper;

import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

public final class HvacProperties {

   /**
    * Raw map keyed by autoboxed Integer; getProperty casts values back to PropertyEntry. A later
    * put with an existing key replaces the earlier entry, so each key holds exactly one
    * descriptor.
    */
   public static final ConcurrentHashMap properties = new ConcurrentHashMap();


   /**
    * Resolves an adapt id through the CarControlManager singleton's wrapped-id lookup and falls
    * back to 0 when no wrapped id comes back. Because the static block calls this during class
    * loading, the singleton must be obtainable at that point, and the result is fixed into final
    * fields for the life of the class.
    */
   public static int toPropertyId(int adaptPropertyId) {
      CarControlManager manager = CarControlManager.getInstance();
      IWrapper.IPropertyId wrappedId = manager.getWrappedPropertyId(adaptPropertyId);
      int propertyId;
      if (wrappedId == null) {
         propertyId = 0;
      } else {
         propertyId = wrappedId.getPropertyId();
      }

      return propertyId;
   }

   /**
    * Boxes the key and returns the stored entry, or null when nothing was put under it. Most keys
    * equal the entry's adaptPropertyId, but the two PM2.5 sensor entries are keyed by their
    * wrapped id, so they must be looked up with that value.
    */
   public static PropertyEntry getProperty(int key) {
      return (PropertyEntry) properties.get(key);
   }

   /**
    * Immutable descriptor; all four fields are final and set only by the constructor.
    */
   public static final class PropertyEntry {

      public final String description;
      public final int adaptPropertyId;
      public final String name;
      /**
       * Equals adaptPropertyId for standard vehicle ids; for entries built with toPropertyId it is
       * whatever that lookup returned at class load, including 0 when unresolved.
       */
      public final int propertyId;


      public PropertyEntry(int adaptPropertyId, int propertyId, String name, String description) {
         this.adaptPropertyId = adaptPropertyId;
         this.propertyId = propertyId;
         this.name = name;
         this.description = description;
      }

      @Override
      public final String toString() {
         String entryName = this.name;
         String entryDescription = this.description;
         // Arrays.toString on a null array yields the text "null", so the Areas part never shows
         // any values.
         String areas = Arrays.toString((int[]) null);
         // For the A/C entry the result is: Property : 'VehiclePropertyIds.HVAC_AC_ON'[
         // adaptPropertyId=354419973, PropertyId=354419973, Des='#14 A/C', Areas=null ].
         StringBuilder builder = new StringBuilder("Property : '");
         builder.append(entryName);
         builder.append("'[ adaptPropertyId=");
         builder.append(this.adaptPropertyId);
         builder.append(", PropertyId=");
         builder.append(this.propertyId);
         builder.append(", Des='");
         builder.append(entryDescription);
         builder.append("', Areas=");
         builder.append(areas);
         builder.append(" ]");
         return builder.toString();
      }
   }

   static {

      // Standard vehicle ids such as this one are stored with the key, adaptPropertyId and
      // propertyId all equal, so no lookup through the wrapper is involved.
      properties.put(354419975, new HvacProperties.PropertyEntry(354419975, 354419975, "VehiclePropertyIds.HVAC_MAX_DEFROST_ON", "#1 前除霜除雾(最大除霜)"));
      properties.put(358614274, new HvacProperties.PropertyEntry(358614274, 358614274, "VehiclePropertyIds.HVAC_TEMPERATURE_CURRENT", "#2 当前温度显示"));
      properties.put(358614275, new HvacProperties.PropertyEntry(358614275, 358614275, "VehiclePropertyIds.HVAC_TEMPERATURE_SET", "#2 温度调节"));
      properties.put(354419984, new HvacProperties.PropertyEntry(354419984, 354419984, "VehiclePropertyIds.HVAC_POWER_ON", "#3 总开关 #一二排"));
      properties.put(354419973, new HvacProperties.PropertyEntry(354419973, 354419973, "VehiclePropertyIds.HVAC_AC_ON", "#14 A/C"));
      properties.put(354419978, new HvacProperties.PropertyEntry(354419978, 354419978, "VehiclePropertyIds.HVAC_AUTO_ON", "#4 Auto #一二排"));
      properties.put(354419988, new HvacProperties.PropertyEntry(354419988, 354419988, "VehiclePropertyIds.HVAC_ELECTRIC_DEFROSTER_ON", "#19 后除霜（电除霜）"));
      properties.put(356517120, new HvacProperties.PropertyEntry(356517120, 356517120, "VehiclePropertyIds.HVAC_FAN_SPEED", "#6 风量调节"));
      properties.put(356517121, new HvacProperties.PropertyEntry(356517121, 356517121, "VehiclePropertyIds.HVAC_FAN_DIRECTION", "#8 吹风模式"));
      properties.put(354419976, new HvacProperties.PropertyEntry(354419976, 354419976, "VehiclePropertyIds.HVAC_RECIRC_ON", "#9 空气循环"));
      // From here on, the entries that resolve their id with toPropertyId still use the adapt id
      // as the map key. Only propertyId depends on the wrapper, and it becomes 0 when no mapping
      // exists at load time.
      properties.put(268960000, new HvacProperties.PropertyEntry(268960000, toPropertyId(268960000), "IHvac.HVAC_FUNC_ECO_SWITCH", "#10 ECO"));
      properties.put(289408269, new HvacProperties.PropertyEntry(289408269, 289408269, "VehiclePropertyIds.HVAC_STEERING_WHEEL_HEAT", "#11 方向盘加热挡位"));
      properties.put(269026304, new HvacProperties.PropertyEntry(269026304, toPropertyId(269026304), "IHvac.HVAC_FUNC_AUTO_STEERING_WHEEL_HEAT_SWITCH", "#11 方向盘自动加热开关"));
      properties.put(268960256, new HvacProperties.PropertyEntry(268960256, toPropertyId(268960256), "IHvac.HVAC_FUNC_AQS_SWITCH", "#12 空气质量 IAQC"));
      // Sensor entries are keyed by the wrapped id of the sensor type (0 while the wrapper is not ready)
      CarControlManager ambientManager = CarControlManager.getInstance();
      IWrapper.IPropertyId ambientId;
      // The wrapper field is read only after isReady returns true; otherwise the id stays null and
      // falls through to key 0 below.
      if (!ambientManager.isReady()) {
         ambientId = null;
      } else {
         ambientId = ambientManager.wrapper.getWrappedPropertyId(3, 1049088);
      }

      // Turns a missing wrapped id into key 0, mirroring the fallback in toPropertyId.
      int ambientKey;
      if (ambientId == null) {
         ambientKey = 0;
      } else {
         ambientKey = ambientId.getPropertyId();
      }

      // Here the map key is the wrapped id rather than the adapt id, so getProperty(1049088) does
      // not find this entry unless the two values happen to match.
      properties.put(ambientKey, new HvacProperties.PropertyEntry(1049088, toPropertyId(1049088), "IHvac.SENSOR_TYPE_PM25_AMBIENT", "#12 空气质量 PM2.5显示"));
      // This block repeats the ambient lookup for the indoor sensor type. When neither lookup
      // succeeds, both sensor entries share key 0 and the indoor entry put below replaces the
      // ambient one.
      CarControlManager indoorManager = CarControlManager.getInstance();
      IWrapper.IPropertyId indoorId;
      if (!indoorManager.isReady()) {
         indoorId = null;
      } else {
         indoorId = indoorManager.wrapper.getWrappedPropertyId(3, 1049344);
      }

      int indoorKey;
      if (indoorId == null) {
         indoorKey = 0;
      } else {
         indoorKey = indoorId.getPropertyId();
      }

      // Keyed by indoorKey for the same reason as the ambient sensor entry above.
      properties.put(indoorKey, new HvacProperties.PropertyEntry(1049344, toPropertyId(1049344), "IHvac.SENSOR_TYPE_PM25_INDOOR", "#12 空气质量 PM2.5显示"));
      properties.put(269222144, new HvacProperties.PropertyEntry(269222144, toPropertyId(269222144), "IHvac.HVAC_FUNC_AUTO_ION", "#12 空气质量 智能空气净化设置"));
      properties.put(269222400, new HvacProperties.PropertyEntry(269222400, toPropertyId(269222400), "IHvac.HVAC_FUNC_AUTO_ION_REQUEST", "#12 空气质量 智能空气净化请求"));
      properties.put(269222656, new HvacProperties.PropertyEntry(269222656, toPropertyId(269222656), "IHvac.HVAC_FUNC_AUTO_ION_CONFIRM", "#12 空气质量 智能空气净化确认"));
      properties.put(268961025, new HvacProperties.PropertyEntry(268961025, toPropertyId(268961025), "IHvac.HVAC_FUNC_AUTO_DEODORIZE_SWITCH", "#12 空气质量 智能除味"));
      properties.put(356517139, new HvacProperties.PropertyEntry(356517139, 356517139, "VehiclePropertyIds.HVAC_SEAT_VENTILATION", "#15 座椅通风"));
      properties.put(356517131, new HvacProperties.PropertyEntry(356517131, 356517131, "VehiclePropertyIds.HVAC_SEAT_TEMPERATURE", "#16 座椅加热"));
      properties.put(268764928, new HvacProperties.PropertyEntry(268764928, toPropertyId(268764928), "IHvac.HVAC_FUNC_SEAT_MASSAGE", "#16 座椅按摩"));
      properties.put(268764416, new HvacProperties.PropertyEntry(268764416, toPropertyId(268764416), "IHvac.HVAC_FUNC_AUTO_SEAT_HEATING", "#16 座椅自动加热"));
      properties.put(269418752, new HvacProperties.PropertyEntry(269418752, toPropertyId(269418752), "IHvac.HVAC_FUNC_AUTO_CLOSE_WINDOW_REMIND", "#18 舒适性关窗 设置"));
      properties.put(269419008, new HvacProperties.PropertyEntry(269419008, toPropertyId(269419008), "IHvac.HVAC_FUNC_AUTO_CLOSE_WINDOW_REMIND_REQUEST", "#18 舒适性关窗 请求"));
      properties.put(269419264, new HvacProperties.PropertyEntry(269419264, toPropertyId(269419264), "IHvac.HVAC_FUNC_AUTO_CLOSE_WINDOW_REMIND_CONFIRM", "#18 舒适性关窗 确认"));
      properties.put(354419974, new HvacProperties.PropertyEntry(354419974, 354419974, "VehiclePropertyIds.HVAC_MAX_AC_ON", "#18 极速降温"));
      properties.put(269750528, new HvacProperties.PropertyEntry(269750528, toPropertyId(269750528), "IHvac.HVAC_FUNC_RAPID_WARMING", "极速升温"));
      properties.put(269750016, new HvacProperties.PropertyEntry(269750016, toPropertyId(269750016), "IHvac.HVAC_FUNC_RAPID_COOLING", "极速降温"));
      // This uses the same key as the previous line, so this entry, with the '#' description, is
      // the one the map keeps.
      properties.put(269750016, new HvacProperties.PropertyEntry(269750016, toPropertyId(269750016), "IHvac.HVAC_FUNC_RAPID_COOLING", "#极速降温"));
      properties.put(354419977, new HvacProperties.PropertyEntry(354419977, 354419977, "VehiclePropertyIds.HVAC_DUAL_ON", "温度同步"));
      properties.put(268764672, new HvacProperties.PropertyEntry(268764672, toPropertyId(268764672), "IHvac.HVAC_FUNC_AUTO_SEAT_HEATING_TIME", "#自动座椅加热时间"));
      properties.put(268894720, new HvacProperties.PropertyEntry(268894720, toPropertyId(268894720), "IHvac.HVAC_FUNC_SWEEPING_MODE", "扫风模式"));
      properties.put(268567040, new HvacProperties.PropertyEntry(268567040, toPropertyId(268567040), "IHvac.HVAC_FUNC_AUTO_FAN_SETTING", "#AUTO风量"));
      properties.put(268894976, new HvacProperties.PropertyEntry(268894976, toPropertyId(268894976), "IHvac.HVAC_FUNC_DIRECTION_MODE", "风向模式"));
      // These direction-mode entries use adapt ids 268894977 to 268894982. That range sits just
      // above the direction-mode function id 268894976, so the function and each of its modes get
      // their own keys and never collide.
      properties.put(268894980, new HvacProperties.PropertyEntry(268894980, toPropertyId(268894980), "IHvac.DIRECTION_MODE_MANUAL", "风向模式-手动"));
      properties.put(268894977, new HvacProperties.PropertyEntry(268894977, toPropertyId(268894977), "IHvac.DIRECTION_MODE_FOCUS", "风向模式-聚焦"));
      properties.put(268894982, new HvacProperties.PropertyEntry(268894982, toPropertyId(268894982), "IHvac.DIRECTION_MODE_ADAPTIVE", "风向模式-自适应"));
      properties.put(268894978, new HvacProperties.PropertyEntry(268894978, toPropertyId(268894978), "IHvac.DIRECTION_MODE_AVOID", "风向模式-避让"));
      properties.put(268894981, new HvacProperties.PropertyEntry(268894981, toPropertyId(268894981), "IHvac.DIRECTION_MODE_SWING", "风向模式-扫风"));
      properties.put(268765696, new HvacProperties.PropertyEntry(268765696, toPropertyId(268765696), "IHvac.HVAC_FUNC_SEAT_MASSAGE_SWITCH", "座椅按摩开关"));
      properties.put(268764160, new HvacProperties.PropertyEntry(268764160, toPropertyId(268764160), "IHvac.HVAC_FUNC_AUTO_SEAT_VENTILATION_TIME", "自动座椅通风时间"));
      properties.put(268765952, new HvacProperties.PropertyEntry(268765952, toPropertyId(268765952), "IHvac.HVAC_FUNC_SEAT_MASSAGE_PROGRAM", "座椅按摩模式"));
      properties.put(289408270, new HvacProperties.PropertyEntry(289408270, 289408270, "VehiclePropertyIds.HVAC_TEMPERATURE_DISPLAY_UNITS", "温度单位切换"));
      properties.put(537985280, new HvacProperties.PropertyEntry(537985280, 537985280, "IVehicle.SETTING_FUNC_HUD_ACTIVE", "测试"));
      properties.put(268895232, new HvacProperties.PropertyEntry(268895232, toPropertyId(268895232), "IHvac.HVAC_FUNC_SWEEPING_HORIZONTAL_POS", "无级调节 X"));
      properties.put(268895488, new HvacProperties.PropertyEntry(268895488, toPropertyId(268895488), "IHvac.HVAC_FUNC_SWEEPING_VERTICAL_POS", "无级调节 Y"));
      properties.put(269746432, new HvacProperties.PropertyEntry(269746432, toPropertyId(269746432), "IHvac.HVAC_FUNC_ELECTRICAL_AIR_VENT", "电子出风口开关"));
      properties.put(269752064, new HvacProperties.PropertyEntry(269752064, toPropertyId(269752064), "IHvac.HVAC_FUNC_AUTO_SEAT_HEATING_SWITCH", "座椅自动加热"));
      properties.put(268763904, new HvacProperties.PropertyEntry(268763904, toPropertyId(268763904), "IHvac.HVAC_FUNC_AUTO_SEAT_VENTILATION", "座椅自动通风"));
      properties.put(269752576, new HvacProperties.PropertyEntry(269752576, toPropertyId(269752576), "IHvac.HVAC_FUNC_AUTO_STEERSWITCH_ICON", "方向盘自动加热图标"));
      properties.put(269754880, new HvacProperties.PropertyEntry(269754880, toPropertyId(269754880), "IHvac.HVAC_FUNC_AUTO_STATUS", "风量状态"));
      properties.put(269288192, new HvacProperties.PropertyEntry(269288192, toPropertyId(269288192), "IHvac.HVAC_FUNC_AUTO_DRY", "锁车后自动干燥"));
      properties.put(269758976, new HvacProperties.PropertyEntry(269758976, toPropertyId(269758976), "IHvac.HVAC_FUNC_ANTIFREEZE_REMINDER", "低温室内停车提醒"));
      properties.put(269759232, new HvacProperties.PropertyEntry(269759232, toPropertyId(269759232), "IHvac.HVAC_FUNC_AUTO_SEAT_VENTILATION_ICON", "座椅自动通风图标"));
      properties.put(269759488, new HvacProperties.PropertyEntry(269759488, toPropertyId(269759488), "IHvac.HVAC_FUNC_AUTO_SEAT_HEATING_ICON", "座椅自动加热图标"));
   }
}
