// Stand-in for AppIntro's AppIntro activity (com.github.paolorotolo.appintro), served only for the
// old support library: the app only tests whether an activity is one.
package com.github.paolorotolo.appintro

import androidx.appcompat.app.AppCompatActivity

abstract class AppIntro : AppCompatActivity()
