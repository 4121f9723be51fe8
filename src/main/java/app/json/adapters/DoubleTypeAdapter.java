package app.json.adapters;

import app.json.stream.JsonReader;
import app.json.stream.JsonWriter;

import java.io.IOException;

public final class DoubleTypeAdapter extends OfflineMapPageModel {
    @Override
    public final Object read(JsonReader jsonReader) {
        // token 9 is a JSON null
        if (jsonReader.peek() == 9) {
            jsonReader.nextNull();
            return null;
        }
        // Kept at full double precision, with no narrowing.
        return Double.valueOf(jsonReader.nextDouble());
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        // A null value is written as JSON null, which read turns back into null.
        Number number = (Number) obj;
        if (number == null) {
            jsonWriter.nullValue();
        } else {
            double doubleValue = number.doubleValue();
            JsonParser.checkNumber(doubleValue);
            jsonWriter.value(doubleValue);
        }
    }
}
