<#ftl output_format="HTML">
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>${config.title!}</title></head><body>
<h1>${config.title!}</h1>
<p><a href="${config.organizationUrl!}">${config.organization!}</a> ${config.version!} ${config.description!} ${dsName}</p>
<#list tables as t>
<h2>${t.TABLE_NAME} ${t.REMARKS!}</h2>
<table><tr><th>Column<th>Type<th>Nullable<th>Comment
<#list t.COLUMNS as c><tr><td>${c.COLUMN_NAME}<td>${c.TYPE_NAME}<td>${c.IS_NULLABLE}<td>${c.REMARKS!}
</#list></table>
</#list>
</body></html>
