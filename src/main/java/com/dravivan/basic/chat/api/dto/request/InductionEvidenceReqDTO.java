/*
 * Carries room ids, sender ids and a data permission string, plus the paging fields inherited from
 * PageQuery; Lombok generates the accessors.
 */
package com.dravivan.basic.chat.api.dto.request;

import com.dravivan.framework.page.PageQuery;

import java.util.List;

import lombok.Data;

@Data
public class InductionEvidenceReqDTO extends PageQuery {

    private static final long serialVersionUID = -6239310282065986487L;

    private List<String> roomIds;

    private String dataPermission;

    private List<Long> senderId;

}
