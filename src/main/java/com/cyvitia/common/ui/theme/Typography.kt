/*
 * Holds the app's named text styles, each a BrandTextStyle that fixes a weight and a Px size.
 * Every slot has a default, so Typography() gives the full set and callers override only the slots
 * they name. Bold means W700 and Regular means W400, and heading sizes fall from 36 for h1 to 14
 * for h6.
 */
package com.cyvitia.common.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.font.FontWeight
import com.cyvitia.common.ui.unit.Px

@Immutable
class Typography(
  val displayLarge: BrandTextStyle = BrandTextStyle(
    fontWeight = FontWeight.W700,
    fontSize = Px(54)
  ),

  val h1Bold: BrandTextStyle = BrandTextStyle(
    fontWeight = FontWeight.W700,
    fontSize = Px(36)
  ),
  val h1Regular: BrandTextStyle = BrandTextStyle(
    fontWeight = FontWeight.W400,
    fontSize = Px(36)
  ),

  val h2Bold: BrandTextStyle = BrandTextStyle(
    fontWeight = FontWeight.W700,
    fontSize = Px(24)
  ),

  val h3Bold: BrandTextStyle = BrandTextStyle(
    fontWeight = FontWeight.W700,
    fontSize = Px(21)
  ),
  val h3Regular: BrandTextStyle = BrandTextStyle(
    fontWeight = FontWeight.W400,
    fontSize = Px(21)
  ),

  val h4Bold: BrandTextStyle = BrandTextStyle(
    fontWeight = FontWeight.W700,
    fontSize = Px(17)
  ),
  val h4Regular: BrandTextStyle = BrandTextStyle(
    fontWeight = FontWeight.W400,
    fontSize = Px(17)
  ),

  val h5Bold: BrandTextStyle = BrandTextStyle(
    fontWeight = FontWeight.W700,
    fontSize = Px(15)
  ),

  val h6Bold: BrandTextStyle = BrandTextStyle(
    fontWeight = FontWeight.W700,
    fontSize = Px(14)
  ),

  val body1Regular: BrandTextStyle = BrandTextStyle(
    fontWeight = FontWeight.W400,
    fontSize = Px(15)
  ),

  val body2Regular: BrandTextStyle = BrandTextStyle(
    fontWeight = FontWeight.W400,
    fontSize = Px(12)
  ),

  val body2Bold: BrandTextStyle = BrandTextStyle(
    fontWeight = FontWeight.W700,
    fontSize = Px(12)
  ),

  val body3Regular: BrandTextStyle = BrandTextStyle(
    fontWeight = FontWeight.W400,
    fontSize = Px(10)
  ),

  val sloganGenJyuu: BrandTextStyle = BrandTextStyle(
    fontWeight = FontWeight.W500,
    fontSize = Px(13),
    fontFamily = genJyuuGothic
  ),

  val sloganHelveticaNeue: BrandTextStyle = BrandTextStyle(
    fontWeight = FontWeight.W500,
    fontSize = Px(13),
    fontFamily = helveticaNeue
  )
)
