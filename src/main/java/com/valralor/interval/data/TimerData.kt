/*
 * A Room row holding a name and a duration in seconds. toString returns only the name.
 */
package com.valralor.interval.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "timer_table_info")
data class TimerData(val name: String, val timeInSeconds: Long) {
    /**
     * Declared outside the constructor, so the data class equals and hashCode ignore the generated
     * id.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    override fun toString(): String {
        return name
    }
}
