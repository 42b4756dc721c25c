/*
 * Callers filter properties by origin and an optional name prefix, and the list and map queries
 * can include or leave out internal entries.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/** The measurement front end's calls: events, conditional and user properties, ids, screen. */
public interface AnalyticsInterface {
    void logEvent(String origin, String name, Bundle params);

    void clearProperty(String name, String clearEventName, Bundle clearEventParams);

    void setProperty(Bundle property);

    /**
     * Raw List and Map types: element types are not declared here, so callers must cast what they
     * read.
     */
    List getPropertyList(String origin, String namePrefix);

    int getMaxPropertyCount(String origin);

    Map getProperties(String origin, String namePrefix, boolean includeInternal);

    void beginExposure(String adUnitId);

    void endExposure(String adUnitId);

    long generateEventId();

    String getAppId();

    String getInstanceId();

    String getCurrentName();

    String getCurrentClass();
}
