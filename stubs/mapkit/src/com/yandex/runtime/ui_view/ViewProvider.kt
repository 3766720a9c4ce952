// Stand-in for Yandex MapKit (not served by any registry here): wraps the Android view a placemark shows.
package com.yandex.runtime.ui_view

import android.view.View

class ViewProvider(internal val view: View)
