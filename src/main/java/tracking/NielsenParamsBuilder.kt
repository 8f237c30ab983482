/*
 * Gathers string video parameters through chained setters and converts them on demand into the
 * JSON metadata object that NielsenTracker loads into the SDK. Each setter stores one nullable
 * field and returns the same builder. toJsonObject always writes type and the fixed nol_c10,
 * nol_c12 and nol_c18 entries, and adds the other keys depending on which fields are non-null. The
 * builder holds mutable state, so its output reflects whatever setters ran last before
 * toJsonObject.
 */
package tracking

import org.json.JSONObject

/**
 * Collects the content parameters of a video and turns them into the Nielsen metadata object.
 */
internal class NielsenParamsBuilder {

    private var id: String? = null
    private var assetId: String? = null
    private var program: String? = null
    private var title: String? = null
    private var length: String? = null
    private var episode: String? = null
    private var formatId: String? = null
    private var date: String? = null
    private var part: String? = null

    /**
     * Builds a new JSONObject on each call and leaves the builder's fields unchanged, so it can be
     * called repeatedly.
     */
    fun toJsonObject(): JSONObject {
        val json = JSONObject()
        json.put("type", "content")

        // A non-null assetId fills both assetid and nol_c7. For example, "42" gives nol_c7 =
        // "p7,42".
        assetId?.let {
            json.put("assetid", it)
            json.put("nol_c7", "p7,$it")
        }
        program?.let {
            json.put("program", it)
        }
        title?.let {
            json.put("title", it)
            json.put("nol_c9", "p9,$it")
        }
        length?.let {
            json.put("length", it)
        }
        // Only an episode of exactly "Y" uses part and sets nol_c2 to N. With episode "Y" and part
        // "3", the result is p0,3 then p2,N then p16,vid_folge. With "N", it is p0,0 then p2,Y
        // then p16,vid_bewohnerclip. Any other value gives p0,0 then p2,Y then p16,vid_folge.
        episode?.let { episode ->
            json.put("nol_c0", "p0,${if (episode == "Y") part.toString() else "0"}")
            json.put("nol_c2", "p2,${if (episode == "Y") "N" else "Y"}")
            json.put("nol_c16", if (episode == "N") "p16,vid_bewohnerclip" else "p16,vid_folge")
        }
        json.put("nol_c10", "p10,SAMPLETV")
        json.put("nol_c12", "p12,Content")

        // The same date string goes into both nol_c13 and nol_c14.
        date?.let { time ->
            json.put("nol_c13", "p13,${time}")
            json.put("nol_c14", "p14,${time}")
        }

        // nol_c15 is written only when formatId is non-null.
        formatId?.let {
            json.put("nol_c15", "p15,$it")
        }

        json.put("nol_c18", "p18,N")
        return json
    }

    /**
     * Each setter returns this, so calls can be chained as NielsenTracker does when loading
     * metadata.
     */
    fun setAssetId(value: String?): NielsenParamsBuilder {
        this.assetId = value
        return this
    }

    fun setDate(value: String?): NielsenParamsBuilder {
        this.date = value
        return this
    }

    fun setLength(value: String?): NielsenParamsBuilder {
        this.length = value
        return this
    }

    fun setId(value: String?): NielsenParamsBuilder {
        this.id = value
        return this
    }

    fun setEpisode(value: String?): NielsenParamsBuilder {
        this.episode = value
        return this
    }

    fun setPart(value: String?): NielsenParamsBuilder {
        this.part = value
        return this
    }

    fun setFormatId(value: String?): NielsenParamsBuilder {
        this.formatId = value
        return this
    }

    fun setProgram(value: String?): NielsenParamsBuilder {
        this.program = value
        return this
    }

    fun setTitle(value: String?): NielsenParamsBuilder {
        this.title = value
        return this
    }

}
