/*
 * Holds one opera resource stored through Bmob and builds display strings from its title,
 * playName, excerpt, epigraph, artist and genre fields. kTitle, displayTitle and
 * playAndExcerptName each join whichever of those fields are non-empty. getJuzhongName looks up
 * the juzhong id through Juzhong.find. equals and hashCode are both built from title and artist,
 * so two records with the same title and artist match in sets and maps.
 */
package com.telnovan.huangmei.entity

import cn.bmob.v3.BmobObject
import com.telnovan.huangmei.mvvm.acc.Acc
import java.io.Serializable
import kotlin.jvm.JvmField

class Opera : BmobObject(), Serializable, Cloneable{
    @JvmField
    var name: String? = null

    @JvmField
    var isDeleted = false;
    //资源类型
    @JvmField
    var type = 0

    //剧种
    var juzhong = 0

    @JvmField
    var title: String = ""
    @JvmField
    var playName: String = ""
    @JvmField
    var vTune: String = ""
    /**
     * Wraps playName in 《》 even when playName is empty.
     */
    val displayPlayName
        get() = "《" + playName + "》"
    @JvmField
    var excerpt: String = ""
    @JvmField
    var epigraph: String = ""
    @JvmField
    var tag: String? = null

    @JvmField
    var genre: String? = null

    @JvmField
    var genre2: String? = null

    @JvmField
    var artist: String? = null

    @JvmField
    var searchKeyword: String? = null


    @JvmField
    var avatar: String? = null

    @JvmField
    var headerPic: String? = null

    @JvmField
    var desc: String? = null

    @JvmField
    var length = 0


    @JvmField
    var videoUrlWeb :String? = null

    @JvmField
    var lyrics: Array<String>? = null

    @JvmField
    var lyricString: String? = null

    @JvmField
    var acc: Acc? = null;

    @JvmField
    var scoreId: String? = null

    @JvmField
    var readCount = 0

    @JvmField
    var url: String? = null

    @JvmField
    var vt = 0;

    @JvmField
    var sortOrder = 0

    @JvmField
    var status = 0;

    val kTitle: String
        get() {
            // Applies only to type 0 or the QU_PAI id, and joins the non-empty playName, excerpt
            // and epigraph with "·". For example, "A", "" and "C" give "A·C". Every other type
            // returns title unchanged.
            if (type == 0 || type == OperaType.QU_PAI.id) {
                val s = StringBuilder()
                if (playName.isNotEmpty()) {
                    s.append(playName)
                }
                if (excerpt.isNotEmpty()) {
                    if (s.isNotEmpty()) {
                        s.append("·")
                    }
                    s.append(excerpt)
                }
                if (epigraph.isNotEmpty()) {
                    if (s.isNotEmpty()) {
                        s.append("·")
                    }
                    s.append(epigraph)
                }
                return s.toString()
            }
            return title
        }

    /*格式化后 用来显示 title+剧目*/
    fun displayTitle(): String = when {
            // Cases are tried in order. If both names are empty, the result is the artist alone.
            // If the names are equal, the result is the bracketed name and then the artist. If
            // playName is empty, title is bracketed. Otherwise title "T" with playName "P" gives
            // "T《P》" followed by the artist.
            playName == title && playName.isEmpty() -> artist ?: ""

            playName == title -> "《" + playName + "》" + artist

            playName.isEmpty() -> "《" + title + "》" + artist

            else -> title + "《" + playName + "》" + artist
        }

    // 展示时所用的title，不包括剧中人
    fun displayTitleWithoutArtist(): String = when {
            // Equal names are bracketed once. With no playName the bare title is returned, and
            // title "T" with playName "P" gives "T《P》".
            playName == title -> "《$playName》"

            playName.isEmpty() -> title

            else -> "$title《$playName》"
        }

    // 展示时所用的剧目名（用《》包起来），若没有则 ""
    val playAndExcerptName: String
        get() {
            // 都有则 《剧目·引子》
            return if (playName.isNotEmpty() && excerpt.isNotEmpty()) {
                "《$playName·$excerpt》"
            // 有剧目无引子
            } else if (playName.isNotEmpty() && excerpt.isEmpty()) {
                "《$playName》"
            // 无剧目有引子
            } else if (playName.isEmpty() && excerpt.isNotEmpty()) {
                // An excerpt on its own is returned without the 《》 brackets, unlike the other
                // non-empty cases.
                excerpt
            // 都没有
            } else {
                ""
            }
        }

    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        return super.clone()
    }

    // 这些类型显示原剧目
    fun shouldShowPlayName(): Boolean {
            // Returns true only for these nine type ids, and false for any other type.
            return type in listOf(0, 7, 11, 12, 13, 21, 22, 51, 52)
        }

    val displayGenre: String
        get() = listOf(genre, genre2).filter { !it.isNullOrBlank() }.joinToString(",")

    override fun equals(other: Any?): Boolean {
        // Compares the joined title and artist strings, so records that differ only in fields such
        // as url or type are equal.
        if (other !is Opera) return false
        return other.title + other.artist == this.title+ this.artist
    }

    override fun hashCode(): Int {
        // A null artist adds nothing here, so only the title is hashed.
        return (this.title + (this.artist ?: "")).hashCode()
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("{")
        sb.append("name='" + name + "'")
        sb.append(", url='" + url + "'")
        sb.append(", avatar='" + avatar + "'")
        sb.append(", headerPic='" + headerPic + "'")
        sb.append(", desc='" + desc + "'")
        sb.append(", title='" + title + "'")
        sb.append(", playName='" + playName + "'")
        sb.append(", length=" + length)
        sb.append(", artist='" + artist + "'")
        sb.append(", sortOrder=" + sortOrder)
        sb.append(", isDeleted=" + isDeleted)
        sb.append(", status=" + status)
        sb.append(", videoUrlWeb='" + videoUrlWeb + "'")
        // lyrics is an array, so contentToString lists its elements rather than printing the
        // array's identity.
        sb.append(", lyrics=" + if(lyrics!=null) lyrics!!.contentToString() else "null")
        sb.append(", lyricString='" + lyricString + "'")
        sb.append(", searchKeyword='" + searchKeyword + "'")
        sb.append(", acc=" + acc)
        sb.append(", scoreId='" + scoreId + "'")
        sb.append(", genre='" + genre + "'")
        sb.append(", genre2='" + genre2 + "'")
        sb.append(", type=" + type)
        sb.append(", tag='" + tag + "'")
        sb.append("}")
        return sb.toString()
    }

    val artistWithGenre: String
        get() = if (!genre.isNullOrEmpty() || !genre2.isNullOrEmpty()) {
            // With both genres present they are separated by a comma. With only one, the missing
            // one is skipped, so artist "A" with only genre2 "G" gives "A(G)".
            if(!genre.isNullOrEmpty() && !genre2.isNullOrEmpty()) {
                "${artist}(${genre},${genre2})"
            }else "${artist}(${genre ?: ""}${genre2 ?: ""})"
        } else {
            artist ?: ""
        }

    /* 显示剧种 [黄梅戏] */
    fun getJuzhongName(): String {
        // Unknown ids, and UNKNOWN with its empty name, return "" instead of a bracketed name.
        Juzhong.find(juzhong)?.let {
            if(it.jzName.isNotEmpty()) {
                return "[" + it.jzName + "]"
            }
        }
        return ""
    }
}
