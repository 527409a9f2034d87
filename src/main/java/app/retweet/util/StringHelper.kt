/*
 * Collects static helpers, mostly for building strings: most take the caller's StringBuilder,
 * append their arguments in parameter order and, when they return a String, return the builder's
 * whole content, so text already in the builder comes first. A null String argument becomes the
 * text "null", both through Kotlin's + on nullable strings and through StringBuilder.append. The
 * other helpers build twitter4j REST URLs and request parameters, do integer and float arithmetic,
 * create Kotlin Ref holders, read a binder from a Parcel, read JSON names and log warnings.
 */
package app.retweet.util

import android.net.Uri
import android.os.IBinder
import android.os.Parcel
import android.os.RemoteException
import android.util.JsonReader
import android.util.Log

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.dynamic.IObjectWrapper

import java.io.IOException

import kotlin.jvm.internal.Ref

import org.xmlpull.v1.XmlPullParser

import twitter4j.HttpParameter
import twitter4j.conf.Configuration

object StringHelper {
  @JvmStatic
  fun appendViewText(view: RecyclerView, builder: StringBuilder): String {
    // The view, its adapter, its layout manager and its context appear in their toString forms,
    // each after a label.
    builder.append(" " + view + ", adapter:" + view.adapter + ", layout:" + view.layoutManager + ", context:" + view.context)
    return builder.toString()
  }

  @JvmStatic
  fun buildRestUrlLong(conf: Configuration, builder: StringBuilder, path: String?, id: Long): String {
    // The URL is restBaseURL, then path, then id in decimal, with no separator added, so path must
    // end with any slash it needs; with id 20 the result ends in path followed by "20".
    builder.append(conf.restBaseURL)
    builder.append(path)
    builder.append(id)
    return builder.toString()
  }

  @JvmStatic
  fun buildRestUrl(conf: Configuration, builder: StringBuilder, path: String?): String {
    builder.append(conf.restBaseURL)
    builder.append(path)
    return builder.toString()
  }

  @JvmStatic
  fun appendRestUrlLong(conf: Configuration, builder: StringBuilder, path: String?, id: Long) {
    builder.append(conf.restBaseURL)
    builder.append(path)
    builder.append(id)
  }

  @JvmStatic
  fun sumFour(a : Int, b : Int, c : Int, d : Int) : Int {
    return a + b + c + d
  }

  /**
   * For example, concatStringInt(null, 3) yields "null3".
   */
  @JvmStatic
  fun concatStringInt(a : String?, b : Int) = a + b

  @JvmStatic
  fun concatThree(a : String?, b : String?, c : String?) = a + b + c

  @JvmStatic
  fun concatTwo(a : String?, b : String?) = a + b

  @JvmStatic
  fun newIntRef(a : Any?) : Ref.IntRef {
    // throwOnFailure runs on it before a fresh ref is returned. The IntRef starts at 0 and the
    // ObjectRef starts at null.
    Result.success(a).getOrThrow()
    return Ref.IntRef()
  }

  @JvmStatic
  fun newObjectRef(a : Any?) : Ref.ObjectRef<Any?> {
    Result.success(a).getOrThrow()
    return Ref.ObjectRef()
  }

  @JvmStatic
  fun readBinderInterface(parcel: Parcel): IObjectWrapper {
    // A null binder throws NullPointerException at !! before recycle runs; on success the parcel
    // is recycled, so the caller must not read it afterwards.
    val readStrongBinder: IBinder? = parcel.readStrongBinder()
    val objectWrapper: IObjectWrapper = IObjectWrapper.Stub.asInterface(readStrongBinder!!)
    parcel.recycle()
    return objectWrapper
  }

  @JvmStatic
  @Throws(IOException::class)
  fun readName(jsonReader: JsonReader) : String {
    return jsonReader.nextName()
  }

  @JvmStatic
  fun concatUri(a : String?, uri : Uri?) : String {
    return a + uri
  }

  @JvmStatic
  fun addHttpParameter(str: String?, str2: String?, arrayList: ArrayList<HttpParameter>) {
    arrayList.add(HttpParameter(str, str2))
  }

  @JvmStatic
  fun appendThree(stringBuilder: StringBuilder, s: String?, s2: String?, s3: String?): String {
    stringBuilder.append(s)
    stringBuilder.append(s2)
    stringBuilder.append(s3)

    return stringBuilder.toString()
  }

  @JvmStatic
  fun appendTwo(stringBuilder: StringBuilder, s: String?, s2: String?): String {
    stringBuilder.append(s)
    stringBuilder.append(s2)
    return stringBuilder.toString()
  }

  @JvmStatic
  fun scaleIntDivide(a : Int, b : Int, c : Int, d : Int) : Int {
    // Evaluated as (a*b)/c + d with truncating integer division: 7, 3, 2, 1 gives 21/2 + 1 = 11; a
    // c of 0 throws ArithmeticException, and a*b can overflow.
    return a*b/c+d
  }

  @JvmStatic
  fun scaleOffset(x: Float, currentPosition: Float, scale: Float, offset: Float): Float {
    // Example: x 5, currentPosition 2, scale 1.5 and offset 1 give (5 - 2) * 1.5 + 1 = 5.5.
    return (x - currentPosition) * scale + offset
  }

  @JvmStatic
  fun concatFragment(a : String?, fragment: Fragment?, b : String?) : String {
    return a + fragment + b
  }

  // the first argument is the builder's initial capacity
  @JvmStatic
  fun concatMixed(a : Int, b : String?, c : Int, d : String?, e : Int) : String {
    // Example: 16, "id=", 3, "/", 4 gives "id=3/4"; a negative capacity throws
    // NegativeArraySizeException.
    return StringBuilder(a).append(b).append(c).append(d).append(e).toString()
  }

  @JvmStatic
  fun appendFour(stringBuilder: StringBuilder, s: String?, s2: String?, s3: String?, s4: String?): String {
    stringBuilder.append(s)
    stringBuilder.append(s2)
    stringBuilder.append(s3)
    stringBuilder.append(s4)

    return stringBuilder.toString()
  }

  @JvmStatic
  fun appendIntAndString(stringBuilder: StringBuilder, i: Int, str: String?): String {
    stringBuilder.append(i)
    stringBuilder.append(str)

    return stringBuilder.toString()
  }

  @JvmStatic
  fun newRemoteException(str: String?, th: Throwable?): RemoteException {
    // The returned RemoteException has no message or cause; str and th reach only the log.
    Log.w("StringHelper", str, th)
    return RemoteException()
  }

  @JvmStatic
  fun appendFourStrings(stringBuilder: StringBuilder, s: String?, s2: String?, s3: String?, s4: String?) {
    stringBuilder.append(s)
    stringBuilder.append(s2)
    stringBuilder.append(s3)
    stringBuilder.append(s4)
  }

  @JvmStatic
  fun appendThreeAndLogWarning(stringBuilder: StringBuilder, s: String?, s2: String?, s3: String?, str: String?) {
    stringBuilder.append(s)
    stringBuilder.append(s2)
    stringBuilder.append(s3)
    // The log entry uses str as its tag and holds the builder's entire content, not just the three
    // appended strings.
    Log.w(str, stringBuilder.toString())
  }

  @JvmStatic
  fun appendWithLong(stringBuilder: StringBuilder, s: String?, j: Long, s2: String?) {
    stringBuilder.append(s)
    stringBuilder.append(j)
    stringBuilder.append(s2)
  }

  @JvmStatic
  fun appendWithChar(stringBuilder: StringBuilder, s: String?, c: Char, s2: String?) {
    stringBuilder.append(s)
    stringBuilder.append(c)
    stringBuilder.append(s2)
  }

  @JvmStatic
  fun newBuilderTwo(s: String?, s2: String?): StringBuilder {
    // Returns the builder rather than a String so the caller can keep appending.
    val sb = StringBuilder()
    sb.append(s)
    sb.append(s2)
    return sb
  }

  @JvmStatic
  fun appendParserPosition(xmlPullParser: XmlPullParser, stringBuilder: StringBuilder, s: String?): String {
    // getPositionDescription gives the parser's current position as text, placed before s.
    stringBuilder.append(xmlPullParser.getPositionDescription())
    stringBuilder.append(s)
    return stringBuilder.toString()
  }

  @JvmStatic
  fun appendAndLogWarning(stringBuilder: StringBuilder, s: String?, s2: String?, tag: String?): Unit {
    stringBuilder.append(s)
    stringBuilder.append(s2)
    Log.w(tag, stringBuilder.toString())
  }

  @JvmStatic
  fun newBuilderWithInt(s: String?, i: Int, s2: String?): StringBuilder {
    val sb = StringBuilder()
    sb.append(s)
    sb.append(i)
    sb.append(s2)
    return sb
  }

  @JvmStatic
  fun newBuilder(s: String?): StringBuilder {
    val sb = StringBuilder()
    sb.append(s)
    return sb
  }

  @JvmStatic
  fun concatWithInts(capacity: Int, str: String?, len: Int): String {
    // capacity only sizes the builder; the text is str followed by len, so 8, "n=", 5 gives "n=5".
    return StringBuilder(capacity).append(str).append(len).toString()
  }
}
