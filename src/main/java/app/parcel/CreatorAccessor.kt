/*
 * Fetches a Parcelable type's static CREATOR by reflection and fails with IllegalArgumentException
 * when the field holds no creator.
 */
@file:JvmName("CreatorAccessor")

package app.parcel

import android.os.Parcelable

inline fun <reified T : Parcelable> getCreator(): Parcelable.Creator<T> {
    val creatorField = T::class.java.getDeclaredField("CREATOR")
    // Passing null reads the field as static, so no instance is needed.
    val creator = creatorField.get(null)
    if (creator is Parcelable.Creator<*>) {
        @Suppress("UNCHECKED_CAST")
        return creator as Parcelable.Creator<T>
    } else {
        throw IllegalArgumentException(
            "Could not access CREATOR field in class ${T::class.simpleName}"
        )
    }
}
