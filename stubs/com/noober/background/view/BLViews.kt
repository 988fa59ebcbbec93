// Stand-ins for BackgroundLibrary's views (com.noober.background.view), which no registry here
// serves: the plain views they extend; the library's bl_* background attributes are not read.
package com.noober.background.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

class BLConstraintLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs)

class BLEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs)

class BLImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs)

class BLLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)

class BLTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
