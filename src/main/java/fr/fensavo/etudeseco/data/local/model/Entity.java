/*
 * Common contract for the Realm entities: a string id and start and end dates.
 */
package fr.fensavo.etudeseco.data.local.model;

import java.util.Date;

public interface Entity {
    String getId();
    void setId(String id);
    void setStartDate(Date startDate);
    Date getStartDate();
    void setEndDate(Date endDate);
}
